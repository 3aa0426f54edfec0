// Stand-in for the asset-tracking REST server's request layer: one parsed HTTP request (query
// string, JSON body, form body or multipart parts) and the reply sent back for it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }

        /** Retrofit's Gson converter sends string parts JSON-quoted: the quotes are dropped. */
        String text() {
            String s = new String(bytes, StandardCharsets.UTF_8).trim();
            return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
        }
    }

    /** The reply: status, content type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    final String method;
    final String path;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final List<Part> parts = new ArrayList<>();
    final String authorization;
    JsonElement json;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getRawPath();
        authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) pairs(q, query, true);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) json = JsonParser.parseString(text);
        else if (!text.isEmpty()) pairs(text, form, false);
    }

    /**
     * Splits k=v&k=v. The app writes login forms without encoding, so a form value is decoded only
     * when it holds a %-escape, and '+' stays as it is; query strings are always decoded.
     */
    private static void pairs(String s, Map<String, String> into, boolean query) {
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i);
            String v = i < 0 ? "" : p.substring(i + 1);
            if (query || v.contains("%")) {
                try {
                    v = URLDecoder.decode(query ? v : v.replace("+", "%2B"), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    // not an escape after all: keep the raw text
                }
            }
            into.put(k, v);
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.add(new Part(attr(head, "name"), attr(head, "filename"), data));
            at = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The JSON body as an object ({} when there is none). */
    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the query, the form, the JSON body or a text part, "" when absent. */
    String s(String name) {
        if (query.containsKey(name)) return query.get(name).trim();
        if (form.containsKey(name)) return form.get(name);
        if (body().has(name)) return Store.str(body().get(name)).trim();
        for (Part p : parts) if (name.equals(p.name) && p.fileName == null) return p.text();
        return "";
    }

    long n(String name) {
        try {
            return (long) Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
