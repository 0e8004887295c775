/*
 * Drives the client end to end against StubServer on loopback port 18080. It gets a token from
 * TokenClient at /oauth, then makes signed calls to /router/api. The first test checks that two
 * token clients keep separate addresses and credentials, and that a failed connection surfaces as
 * an ApiException wrapping an IOException. The second sends one request from each API group and
 * reads every change back through the matching list call. Later steps depend on earlier ones: the
 * sceneId returned by the scene add feeds the timing, linkage, alarm and panel steps.
 */
package com.lanrebex.iot.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.pojo.DeviceOrder;
import com.lanrebex.iot.api.request.area.AreaAddRequest;
import com.lanrebex.iot.api.request.area.AreaListRequest;
import com.lanrebex.iot.api.request.device.DevComRequest;
import com.lanrebex.iot.api.request.device.DevListRequest;
import com.lanrebex.iot.api.request.health.FallAlarmListRequest;
import com.lanrebex.iot.api.request.host.HostInfoGetRequest;
import com.lanrebex.iot.api.request.infrared.InfraredBrandListRequest;
import com.lanrebex.iot.api.request.other.OptionLogListRequest;
import com.lanrebex.iot.api.request.pannel.ScenePannelBindRequest;
import com.lanrebex.iot.api.request.pannel.ScenePannelGetRequest;
import com.lanrebex.iot.api.request.scene.AlarmSceneAddRequest;
import com.lanrebex.iot.api.request.scene.AlarmSceneListRequest;
import com.lanrebex.iot.api.request.scene.LinkageSceneAddRequest;
import com.lanrebex.iot.api.request.scene.LinkageSceneListRequest;
import com.lanrebex.iot.api.request.scene.SceneAddRequest;
import com.lanrebex.iot.api.request.scene.SceneListRequest;
import com.lanrebex.iot.api.request.scene.TimingSceneAddRequest;
import com.lanrebex.iot.api.request.scene.TimingSceneListRequest;
import com.lanrebex.iot.api.request.token.TokenGetRequest;
import com.lanrebex.iot.api.response.UiotResponse;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/**
 * The client against the smart-home cloud of the stand-in server: a token as ZGManager gets it,
 * then one request of each group, checked against what the server holds.
 */
public class UiotCloudTest {

    /**
     * The gateway serial the stub is seeded with, and every request below is scoped to it.
     */
    private static final String GW = "GW0001";

    /** As ZGManager.getClient: a fresh token for every client. */
    private static UiotClient client() {
        TokenClient tokenClient = new TokenClient("http://127.0.0.1:18080/oauth", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // getAccessToken returns a raw Map, and only its access_token entry is used.
        Map map = tokenClient.getAccessToken(new TokenGetRequest());
        return new DefaultUiotClient("http://127.0.0.1:18080/router/api", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                (String) map.get("access_token"));
    }

    /**
     * Fails with the raw body as the message unless result is 0, and returns the body for further
     * checks.
     */
    private static String ok(UiotResponse response) {
        assertEquals(response.getBody(), 0, response.getResult());
        return response.getBody();
    }

    /** Each token client keeps its own address and credentials; a failed connection is reported as such. */
    @Test
    public void tokenClientsAreIndependentAndReportNetworkFailure() throws Exception {
        StubServer.start();
        TokenClient mine = new TokenClient("http://127.0.0.1:18080/oauth", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        // Nothing is expected to listen on port 1, so the execute call below must throw.
        TokenClient unreachable = new TokenClient("http://127.0.0.1:1/oauth", "OTHER_ID", "OTHER_SECRET");
        assertTrue(mine.getAccessToken(new TokenGetRequest()).containsKey("access_token"));
        try {
            unreachable.execute(new TokenGetRequest());
            fail();
        } catch (ApiException e) {
            // The network failure is wrapped rather than swallowed, so the cause must be an
            // IOException.
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void eachGroupWorksOnTheServersData() throws Exception {
        StubServer.start();
        UiotClient client = client();
        // Each call to client() fetches its own token, so two clients must carry different
        // access_token values.
        assertNotEquals(((DefaultUiotClient) client).access_token, ((DefaultUiotClient) client()).access_token);

        // device: seeded list, a command, the new value in the list and in the log
        DevListRequest devList = new DevListRequest();
        devList.setHostSn(GW);
        // The seeded device name must already be in the list before any command is sent.
        assertTrue(ok(client.execute(devList)).contains("卧室调光灯"));
        DevComRequest com = new DevComRequest();
        com.setHostSn(GW);
        com.setUuid("2");
        com.setCategory("single_zf_switch");
        com.setModel("zf_dimmer_1");
        com.setChannel(1);
        com.setVal("35");
        ok(client.execute(com));
        String val = null;
        // The list is fetched again and parsed as JSON to find device 2 by uuid. Its val must now
        // end in ,35, the value just sent.
        for (Object o : JSON.parseObject(ok(client.execute(devList))).getJSONObject("dataResponse").getJSONArray("data")) {
            if (((JSONObject) o).getIntValue("uuid") == 2) {
                val = ((JSONObject) o).getString("val");
            }
        }
        // The actual val is the failure message, so a failure shows what the server stored.
        assertTrue(val, val.endsWith(",35"));
        OptionLogListRequest log = new OptionLogListRequest();
        log.setHostSn(GW);
        log.setPage(1);
        // The operation log must record the command as the device name, 设为 and the new value.
        assertTrue(ok(client.execute(log)).contains("卧室调光灯 设为 35"));

        // scenes: plain, timing, linkage, alarm linkage
        DeviceOrder order = new DeviceOrder();
        // The scene's single action is device 1 set to 1, with sort 1.
        order.setUuid("1");
        order.setVal("1");
        order.setSort("1");
        SceneAddRequest scene = new SceneAddRequest();
        scene.setHostSn(GW);
        scene.setSceneName("观影");
        scene.setIconSign("3");
        scene.setDevList(Collections.singletonList(order));
        // The sceneId is read from dataResponse and reused by the timing, linkage, alarm and panel
        // steps below.
        String sceneId = JSON.parseObject(ok(client.execute(scene))).getJSONObject("dataResponse").getString("sceneId");
        SceneListRequest scenes = new SceneListRequest();
        scenes.setHostSn(GW);
        assertTrue(ok(client.execute(scenes)).contains("观影"));
        TimingSceneAddRequest timing = new TimingSceneAddRequest();
        timing.setHostSn(GW);
        timing.setSceneId(sceneId);
        timing.setTimingName("晚八点");
        timing.setTime("20:00");
        // The date field takes a comma-separated list of day numbers.
        timing.setDate("1,2,3,4,5");
        timing.setType("1");
        timing.setTimingSwitch("1");
        ok(client.execute(timing));
        TimingSceneListRequest timings = new TimingSceneListRequest();
        timings.setHostSn(GW);
        assertTrue(ok(client.execute(timings)).contains("晚八点"));
        LinkageSceneAddRequest linkage = new LinkageSceneAddRequest();
        linkage.setHostSn(GW);
        linkage.setSceneId(sceneId);
        linkage.setUuid("11");
        linkage.setVal("1");
        linkage.setLinkName("开门亮灯");
        ok(client.execute(linkage));
        LinkageSceneListRequest linkages = new LinkageSceneListRequest();
        linkages.setHostSn(GW);
        assertTrue(ok(client.execute(linkages)).contains("开门亮灯"));
        // The alarm linkage uses the same device and value as the linkage above, and the two are
        // told apart only by request type and link name.
        AlarmSceneAddRequest alarm = new AlarmSceneAddRequest();
        alarm.setHostSn(GW);
        alarm.setSceneId(sceneId);
        alarm.setUuid("11");
        alarm.setVal("1");
        alarm.setLinkName("夜间报警");
        ok(client.execute(alarm));
        AlarmSceneListRequest alarms = new AlarmSceneListRequest();
        alarms.setHostSn(GW);
        assertTrue(ok(client.execute(alarms)).contains("夜间报警"));

        // scene panel: a key bound to the new scene
        ScenePannelBindRequest bind = new ScenePannelBindRequest();
        bind.setHostSn(GW);
        bind.setUuid("20");
        bind.setKeyNum("1");
        bind.setSceneId(sceneId);
        // Binds key 1 of panel device 20 to the new scene, and the read-back must show that
        // sceneId as a quoted string.
        ok(client.execute(bind));
        ScenePannelGetRequest panel = new ScenePannelGetRequest();
        panel.setHostSn(GW);
        panel.setUuid("20");
        assertTrue(ok(client.execute(panel)).contains("\"sceneId\":\"" + sceneId + "\""));

        // area
        AreaAddRequest area = new AreaAddRequest();
        area.setHostSn(GW);
        area.setAreaName("书房");
        ok(client.execute(area));
        AreaListRequest areas = new AreaListRequest();
        areas.setHostSn(GW);
        assertTrue(ok(client.execute(areas)).contains("书房"));

        // infrared, health, host: seeded data
        InfraredBrandListRequest brands = new InfraredBrandListRequest();
        // The infrared, health and host groups only read data seeded in the stub: a brand name, a
        // fall alarm id and the host version.
        brands.setHostSn(GW);
        assertTrue(ok(client.execute(brands)).contains("格力"));
        FallAlarmListRequest fallAlarms = new FallAlarmListRequest();
        fallAlarms.setHostSn(GW);
        assertTrue(ok(client.execute(fallAlarms)).contains("FA0001"));
        HostInfoGetRequest host = new HostInfoGetRequest();
        host.setHostSn(GW);
        // This step checks the typed getter rather than searching the raw body.
        assertEquals("2.1.0", client.execute(host).getHostVer());
    }
}
