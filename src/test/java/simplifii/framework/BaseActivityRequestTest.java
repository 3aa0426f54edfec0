/*
 * Runs BaseActivity.executeTask against a small HttpServer on a free local port. The server's
 * /asset route echoes the name query parameter and the Count header back as JSON. Its /missing
 * route always answers 404 with a message body. RecordingActivity stores whichever callback fires.
 * run starts the task and then idles the main looper until a callback has set taskCode, so the
 * tests can assert on the stored values.
 */
package simplifii.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import simplifii.framework.activity.BaseActivity;
import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.exceptionhandler.RestException;

/** executeTask against a local HTTP server: the reply reaches the screen's callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityRequestTest {

    /**
     * Gson-style parsing fills these fields by name from the reply's "name" and "count" keys.
     */
    public static class Reply {
        String name;
        int count;
    }

    /**
     * taskCode starts at -1, which tells run that no callback has fired yet. Both callbacks
     * overwrite it.
     */
    public static class RecordingActivity extends BaseActivity {
        Object result;
        RestException restError;
        Exception otherError;
        int taskCode = -1;

        @Override
        public void onPostExecute(Object response, int taskCode, Object... params) {
            result = response;
            this.taskCode = taskCode;
        }

        @Override
        public void onBackgroundError(RestException re, Exception e, int taskCode, Object... params) {
            restError = re;
            otherError = e;
            this.taskCode = taskCode;
        }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The real port is read after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the query parameter and a header back as JSON, so the reply shows what was sent.
        server.createContext("/asset", exchange -> {
            // This assumes a single name parameter. "name=pump" becomes "pump". A request with no
            // query would throw here.
            String name = exchange.getRequestURI().getQuery().replace("name=", "");
            // The Count header's value goes into the JSON unquoted, so "3" arrives as the number
            // 3.
            String count = exchange.getRequestHeaders().getFirst("Count");
            byte[] body = ("{\"name\":\"" + name + "\",\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Every request to this path gets a 404 whatever its method or body, which gives the error
        // path a fixed reply.
        server.createContext("/missing", exchange -> {
            byte[] body = "{\"message\":\"no such asset\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so the next test gets a fresh port.
        server.stop(0);
    }

    private RecordingActivity run(int taskCode, HttpParamObject request) throws InterruptedException {
        // create alone is enough for executeTask. The activity is never started or resumed.
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).create().get();
        activity.executeTask(taskCode, request);
        // The loop polls for up to 500 rounds of 10 ms, about five seconds. Each round idles the
        // main looper, so a callback posted from the background thread can run.
        for (int i = 0; i < 500 && activity.taskCode == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void getReplyIsParsedIntoClassTypeAndDeliveredWithItsTaskCode() throws Exception {
        HttpParamObject request = new HttpParamObject();
        request.setUrl(base + "/asset");
        request.addParameter("name", "pump");
        request.addHeader("Count", "3");
        // The class type tells executeTask what to parse the reply into. onPostExecute then
        // receives a Reply.
        request.setClassType(Reply.class);

        RecordingActivity activity = run(1042, request);

        assertEquals(1042, activity.taskCode);
        Reply reply = (Reply) activity.result;
        assertEquals("pump", reply.name);
        // Both fields came back through the echo: the query gave "pump" and the header gave 3.
        assertEquals(3, reply.count);
    }

    @Test
    public void errorStatusReachesOnBackgroundErrorAsRestException() throws Exception {
        HttpParamObject request = new HttpParamObject();
        request.setUrl(base + "/missing");
        request.setPostMethod();
        request.setJSONContentType();
        // The POST with a JSON body is sent to /missing, which ignores the body and always answers
        // 404.
        request.setJson("{\"assetId\":5}");
        request.setClassType(Reply.class);

        RecordingActivity activity = run(1029, request);

        assertEquals(1029, activity.taskCode);
        // A non-2xx status is reported only as a RestException, never as another exception.
        assertNull(activity.otherError);
        assertEquals(404, activity.restError.getHttpStatusCode());
        // The exception's message is taken from the "message" field of the error body.
        assertEquals("no such asset", activity.restError.getMessage());
    }
}
