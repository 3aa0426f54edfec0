/*
 * Stand-in for the simplifii framework's ServiceFactory (the maker's own library, not served by
 * any registry), written from the app's callers. Every task code is served by one HTTP service
 * over OkHttp that sends an HttpParamObject and parses the reply with Gson.
 */
package simplifii.framework.asyncmanager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import simplifii.framework.exceptionhandler.RestException;

public class ServiceFactory {

    private static final Service HTTP_SERVICE = new HttpService();

    public static Service getInstance(Context context, int taskCode) {
        return HTTP_SERVICE;
    }

    private static class HttpService implements Service {

        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build();
        private final Gson gson = new Gson();

        @Override
        public Object getData(Object... params) throws JSONException, RestException, IOException {
            HttpParamObject request = (HttpParamObject) params[0];
            HttpUrl parsed = request.url == null ? null : HttpUrl.parse(request.url);
            if (parsed == null) {
                throw new MalformedURLException("Bad URL: " + request.url);
            }
            HttpUrl.Builder url = parsed.newBuilder();
            RequestBody body = null;
            boolean formBody = request.json == null
                    && (request.method.equals("POST") || request.method.equals("PUT"));
            if (request.json != null) {
                String type = request.contentType != null ? request.contentType : "application/json";
                body = RequestBody.create(request.json.getBytes(StandardCharsets.UTF_8), MediaType.parse(type));
            } else if (formBody) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> p : request.params.entrySet()) {
                    form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
                body = form.build();
            }
            if (!formBody) {
                for (Map.Entry<String, String> p : request.params.entrySet()) {
                    url.addQueryParameter(p.getKey(), p.getValue() == null ? "" : p.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url.build()).method(request.method, body);
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                builder.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    throw new RestException(response.code(), errorMessage(text, response.code()));
                }
                if (request.classType == null) {
                    return text;
                }
                try {
                    return gson.fromJson(text, request.classType);
                } catch (JsonParseException e) {
                    throw new JSONException(e.getMessage());
                }
            }
        }

        /** The "message" of a JSON error body, else the body itself, else the status. */
        private static String errorMessage(String body, int code) {
            try {
                JsonElement message = JsonParser.parseString(body).getAsJsonObject().get("message");
                if (message != null && message.isJsonPrimitive()) {
                    return message.getAsString();
                }
            } catch (RuntimeException notJson) {
                // plain text body
            }
            return body.isEmpty() ? "HTTP " + code : body;
        }
    }
}
