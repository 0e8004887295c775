/*
 * Checks that a WebSocket client logged in for gateway GW0002 receives the device change caused by
 * a command sent over the HTTP API. The handler puts each message on a blocking queue, and the
 * test thread polls that queue with a timeout. Commands are repeated for at most 20 rounds, each
 * with a 500 ms poll, so the wait lasts about 10 seconds before message stays null. The received
 * content is parsed as the changed device's JSON.
 */
package com.lanrebex.iot.api.websocket.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrebex.iot.api.DefaultUiotClient;
import com.lanrebex.iot.api.TokenClient;
import com.lanrebex.iot.api.request.device.DevComRequest;
import com.lanrebex.iot.api.request.token.TokenGetRequest;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Logs in to the stand-in's WebSocket for one gateway and receives the change a device command makes.
 */
public class WsClientTest {

    private static final String API = "http://127.0.0.1:18080/router/api";

    @Test
    public void deviceChangeArrivesForTheGateway() throws Exception {
        StubServer.start();
        String token = (String) new TokenClient("http://127.0.0.1:18080/oauth", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
                .getAccessToken(new TokenGetRequest()).get("access_token");
        // A thread-safe queue hands each message from the handler to the test thread.
        final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
        WsClient wsClient = new WsClient(API, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", token, "GW0002");
        wsClient.setMessageHandler(new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                messages.add(message);
            }

            @Override
            public void closeing(int code, String reason) {
            }
        });
        // Connects to the address the client itself reports through getServer.
        wsClient.connect(wsClient.getServer());

        DevComRequest request = new DevComRequest();
        request.setHostSn("GW0002");
        request.setUuid("2");
        request.setCategory("curtain_controller");
        request.setModel("curtain_motor");
        request.setChannel(1);
        request.setVal("-1");
        // The server does not confirm the login frame: command until a change is reported.
        Message message = null;
        for (int i = 0; i < 20 && message == null; i++) {
            // Each round builds a fresh HTTP client with the same token, and every send must
            // itself return result 0.
            assertEquals(0, new DefaultUiotClient(API, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", token).execute(request).getResult());
            message = messages.poll(500, TimeUnit.MILLISECONDS);
        }
        // The socket is closed before the message is inspected; if no change arrived, message is
        // still null and the next check fails.
        wsClient.close();

        assertNotNull(message);
        assertEquals("GW0002", message.getHostSn());
        // The content is a JSON object for the changed device, carrying its name and its new val.
        JSONObject device = JSON.parseObject(message.getContent());
        assertEquals("客厅窗帘", device.getString("devName"));
        assertEquals("-1", device.getString("val"));
    }
}
