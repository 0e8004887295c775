/*
 * Runs DefaultUiotClient against an in-process HTTP server on a free loopback port. This pins how
 * a request is encoded and how the reply JSON maps onto the typed response. The handler records
 * the raw query, the URL-decoded form body and a hit count, then sends back whatever the test
 * stored in reply. The cases cover errorResponse beating dataResponse, an object under data
 * replacing the envelope, and a list under data leaving the envelope fields in place. They also
 * cover a missing required field being refused locally with nothing sent.
 */
package com.lanrebex.iot.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrebex.iot.api.request.device.DevComRequest;
import com.lanrebex.iot.api.request.other.OptionLogListRequest;
import com.lanrebex.iot.api.response.device.DevComResponse;
import com.lanrebex.iot.api.response.other.OptionLogListResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The client against a local server that answers each POST with the next canned reply.
 */
public class DefaultUiotClientTest {

    private HttpServer server;
    /**
     * Each test sets this before calling the client, and the handler sends it as the body of every
     * reply.
     */
    private String reply;
    private String lastQuery;
    private String lastBody;
    /**
     * Counts the requests the handler served, so a test can prove that nothing reached the server.
     */
    private int hits;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and client() reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/router/api", exchange -> {
            hits++;
            lastQuery = exchange.getRequestURI().getRawQuery();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            // The body is URL-decoded so the tests can look for plain pairs such as hostSn=GW1.
            lastBody = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is given, so the reply goes out as a fixed-length body.
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, and the next test gets a fresh one on a new port.
        server.stop(0);
    }

    /**
     * The last argument is the token, which the tests later find in the body as access_token=tok.
     */
    private UiotClient client() {
        return new DefaultUiotClient("http://127.0.0.1:" + server.getAddress().getPort() + "/router/api",
                "key", "secret", "tok");
    }

    /**
     * A device command with every required field set, so a test can remove one field to trigger
     * the local check.
     */
    private DevComRequest lightOn() {
        DevComRequest request = new DevComRequest();
        request.setHostSn("GW1");
        request.setUuid("12");
        request.setCategory("single_fire_switch");
        request.setModel("m");
        request.setChannel(1);
        request.setVal("1");
        return request;
    }

    @Test
    public void dataResponseWithoutDataIsParsedWhole() throws Exception {
        reply = "{\"dataResponse\":{\"result\":0,\"code\":0}}";
        DevComResponse response = client().execute(lightOn());
        assertEquals(0, response.getResult());
        assertEquals(reply, response.getBody());
        // The method name travels in the query string, while the business fields, the token and
        // the signature travel in the form body.
        assertTrue(lastQuery.contains("method=lanrebex.openapi.dev.com"));
        assertTrue(lastBody.contains("hostSn=GW1"));
        assertTrue(lastBody.contains("channel=1"));
        assertTrue(lastBody.contains("access_token=tok"));
        assertTrue(lastBody.contains("sign="));
    }

    @Test
    public void errorResponseWins() throws Exception {
        // Both envelopes are present, and result 1, the code and the message must all come from
        // errorResponse.
        reply = "{\"errorResponse\":{\"result\":1,\"errorCode\":\"40001\",\"msg\":\"gateway offline\"},"
                + "\"dataResponse\":{\"result\":0}}";
        DevComResponse response = client().execute(lightOn());
        assertEquals(1, response.getResult());
        assertEquals("40001", response.getErrorCode());
        assertEquals("gateway offline", response.getMsg());
    }

    @Test
    public void dataMapIsParsedInsteadOfEnvelope() throws Exception {
        // data holds an object, so its result 3 is read in place of the envelope's result 0.
        reply = "{\"dataResponse\":{\"result\":0,\"code\":0,\"data\":{\"result\":3}}}";
        assertEquals(3, client().execute(lightOn()).getResult());
    }

    @Test
    public void dataListKeepsEnvelopeFields() throws Exception {
        // data holds a list, so result and nextPage come from the envelope and the list items fill
        // getData.
        reply = "{\"dataResponse\":{\"result\":0,\"nextPage\":\"1\",\"data\":[{\"date\":\"2024-01-05 08:30:00\"}]}}";
        OptionLogListRequest request = new OptionLogListRequest();
        request.setHostSn("GW1");
        request.setPage(1);
        OptionLogListResponse response = client().execute(request);
        assertEquals(0, response.getResult());
        assertEquals("1", response.getNextPage());
        assertEquals("2024-01-05 08:30:00", response.getData().get(0).getDate());
    }

    @Test
    public void missingRequiredFieldIsRefusedBeforeSending() throws Exception {
        reply = "{\"dataResponse\":{\"result\":0}}";
        DevComRequest request = lightOn();
        request.setVal(null);
        DevComResponse response = client().execute(request);
        // A null val gives error code 412 and a client-error message naming the field. The body
        // stays null, and the server counts zero hits.
        assertEquals("412", response.getErrorCode());
        assertNotEquals(0, response.getResult());
        assertEquals("client-error:Missing required arguments:val", response.getMsg());
        assertNull(response.getBody());
        assertEquals(0, hits);
    }
}
