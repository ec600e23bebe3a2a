/*
 * Runs the app's Retrofit client against a local HttpServer that gives every request the same
 * answer, to check two net-layer rules. Number fields sent as empty or "null" text must read as
 * zero, and the stored session key must be sent in the Authorization header and replaced by any
 * Auth-Renewal header in a response. The handler records each request's header in sentTokens and
 * answers with the current body and renewal. Tests change body and renewal between calls, and the
 * handler reads them on the server's own thread.
 */
package com.dorrodor.kdsa;

import static org.junit.Assert.assertEquals;

import com.dorrodor.kdsa.base.ApiService;
import com.dorrodor.kdsa.model.FeeDetails;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.net.RetrofitClient;
import com.dorrodor.kdsa.util.SharedPrefs;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The net layer's rules under every job: number adapters, the token sent and renewed. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    private HttpServer server;
    /**
     * A CopyOnWriteArrayList because the server thread appends while the test thread reads;
     * String.valueOf records a request without the header as the text "null".
     */
    private final List<String> sentTokens = new CopyOnWriteArrayList<>();
    private volatile String body = "{\"code\":200,\"message\":\"success\",\"data\":{}}";
    private volatile String renewal;

    @Before
    public void start() throws Exception {
        // a one-answer server: it records the Authorization header and answers body (and Auth-Renewal when set)
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            sentTokens.add(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            if (renewal != null) {
                ex.getResponseHeaders().add("Auth-Renewal", renewal);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, since the body may hold
            // non-ASCII text.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            // Closing the exchange ends the response so the client's call can complete.
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ApiService api() {
        return RetrofitClient.getRetrofit("http://127.0.0.1:" + server.getAddress().getPort()).create(ApiService.class);
    }

    @Test
    public void emptyAndNullTextReadAsZeroInNumberFields() {
        body = "{\"code\":200,\"data\":{\"csOrderStats\":{\"total\":\"\",\"notDispatched\":\"null\",\"finished\":\"7\"}}}";
        // blockingFirst waits for the call's first emission, so the asserts run after parsing is
        // done.
        OrderStatsContainer.CsOrderStats counts = api().getStatsAggr().blockingFirst().data.csOrderStats;
        // "" and "null" become 0 and "7" becomes 7 in the int fields.
        assertEquals(Arrays.asList(0, 0, 7), Arrays.asList(counts.total, counts.notDispatched, counts.finished));
        body = "{\"code\":200,\"data\":{\"feeDetails\":{\"fee\":{\"total\":\"\",\"otherFee\":\"null\",\"timeCost\":\"12.5\"}}}}";
        FeeDetails.FeeSummary fee = api().getRepairDetail("RO1001").blockingFirst().data.feeDetails.fee;
        // The same rule in double fields: "" and "null" give 0.0 and "12.5" gives 12.5.
        assertEquals(Arrays.asList(0d, 0d, 12.5), Arrays.asList(fee.total, fee.otherFee, fee.timeCost));
    }

    @Test
    public void storedTokenIsSentAndAnAuthRenewalReplacesIt() {
        // Each call's sent header and the stored key are checked: token-1 goes out first, the
        // answer's renewal to token-2 is saved, and a second answer without renewal leaves token-2
        // in place and sends it.
        SharedPrefs.saveSessionKey("token-1");
        renewal = "token-2";
        api().getStatsAggr().blockingFirst();
        assertEquals("token-2", SharedPrefs.getSessionKey());
        renewal = null;
        api().getStatsAggr().blockingFirst();
        assertEquals("token-2", SharedPrefs.getSessionKey());
        assertEquals(Arrays.asList("token-1", "token-2"), sentTokens);
    }
}
