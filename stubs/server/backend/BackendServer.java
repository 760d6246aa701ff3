// Stand-in for the operator's backend, used by tests and the start command.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HTTP server on 127.0.0.1 that answers the app's calls from the state seeded from
 * /backend-seed.json. Paths match without regard to case. Business errors come back as HTTP 200
 * with an error code in the body; unknown paths get 404.
 */
public final class BackendServer {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private Data data;

    private BackendServer() {
    }

    /** Binds a free port on 127.0.0.1, loads the seed and sets System property "acm.server" to url(). */
    public static BackendServer start() throws IOException {
        BackendServer b = new BackendServer();
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.handle(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        b.data = new Data(b.url());
        System.setProperty("acm.server", b.url());
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The live state (seed plus changes), e.g. state().getAsJsonArray("leads"). */
    public synchronized JsonObject state() {
        return data.root;
    }

    /** Merged parameters of the last request to a path (any case, e.g. "/api/ACM/Login"), or null. */
    public synchronized Map<String, String> lastRequest(String path) {
        String p = (path.startsWith("/") ? path : "/" + path).toLowerCase();
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return lastRequests.get(p);
    }

    /** The one-time code last issued for a number (any form, e.g. 0791234567), or null. */
    public synchronized String otp(String msisdn) {
        return data.otps.get(Req.phone(msisdn));
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        try {
            Req r = new Req(request, data.keys);
            lastRequests.put(r.lower, new TreeMap<>(r.params));
            MockResponse answer = route(r);
            return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("{\"error\":\"not found\"}");
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody("{\"error\":\"" + e + "\"}");
        }
    }

    private MockResponse route(Req r) throws Exception {
        String p = r.lower;
        if (p.startsWith("/api/acm/")) return AcmRoutes.handle(data, r, p.substring("/api/acm/".length()));
        if (p.startsWith("/api/v1/otps/") || p.equals("/api/v1/acms") || p.startsWith("/api/v1/acms/")) return SalesRoutes.handle(data, r);
        if (p.startsWith("/api/web/v1/")) return LeadRoutes.handle(data, r, p.substring("/api/web/v1/".length()));
        return OtherRoutes.handle(data, r);
    }
}
