// Stand-in for the asset-tracking REST server's database: an in-memory store of named tables,
// filled from seed.json at start. Every write takes the next revision number, which the
// incremental reads (maxResponseId / lastUpdatedDate) compare against.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    /**
     * How the server writes a date and time: the organisation's DateFormat (the seed's
     * organisation[].login.DateFormat) and the time with AM/PM, e.g. "14/12/2026 11:23:09 PM",
     * as the app splits server dates (date, time and AM/PM between spaces, the date by the
     * DateFormat's separator). The incremental marker lastUpdatedDate comes back in it too.
     */
    static String timePattern = "dd/MM/yyyy hh:mm:ss a";

    /** One stored record: its JSON, the revisions that created and last changed it, and when. */
    static final class Row {
        final JsonObject data;
        long created;
        long updated;
        long updatedAt;
        boolean deleted;

        Row(JsonObject data) {
            this.data = data;
        }

        String s(String key) {
            return str(data.get(key));
        }
    }

    final JsonObject seed;
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<Row>> tables = new LinkedHashMap<>();
    private long rev;
    private long revAt;

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement o : seed.getAsJsonObject("tables").getAsJsonArray("organisation")) {
            JsonObject login = o.getAsJsonObject().getAsJsonObject("login");
            if (login != null && login.has("DateFormat")) timePattern = login.get("DateFormat").getAsString() + " hh:mm:ss a";
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet())
            for (JsonElement e : t.getValue().getAsJsonArray()) insert(t.getKey(), e.getAsJsonObject().deepCopy());
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return timeFormat().format(new Date(millis));
    }

    static SimpleDateFormat timeFormat() {
        SimpleDateFormat f = new SimpleDateFormat(timePattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** A time the app sends in UTC (yyyy-MM-dd HH:mm:ss, its AppUtil.getUTCDateTime) in the server's form; other text as it is. */
    static String fromUtc(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format(f.parse(text).getTime());
        } catch (ParseException e) {
            return text;
        }
    }

    /** A date the app sends back as it shows it (dd MMM yyyy hh:mm:ss a) in the server's form; other text as it is. */
    static String fromShown(String text) {
        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format(f.parse(text).getTime());
        } catch (ParseException e) {
            return text;
        }
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    private void bump(Row r) {
        rev++;
        revAt = Math.max(System.currentTimeMillis(), revAt + 1);
        r.updated = rev;
        r.updatedAt = revAt;
    }

    long rev() {
        return rev;
    }

    String revTime() {
        return format(revAt);
    }

    List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Row insert(String table, JsonObject data) {
        Row r = new Row(data);
        bump(r);
        r.created = r.updated;
        table(table).add(r);
        return r;
    }

    /** Marks a row as changed, so that the next incremental read returns it again. */
    void touch(Row r) {
        bump(r);
    }

    void delete(Row r) {
        r.deleted = true;
        bump(r);
    }

    List<Row> rows(String table, Predicate<Row> filter) {
        List<Row> out = new ArrayList<>();
        for (Row r : table(table)) if (!r.deleted && filter.test(r)) out.add(r);
        return out;
    }

    List<Row> rows(String table) {
        return rows(table, r -> true);
    }

    /** The first live row whose key holds the value; numbers and numeric strings compare alike. */
    Row find(String table, String key, String value) {
        List<Row> found = rows(table, r -> r.s(key).equals(value) && !value.isEmpty());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The value of one column of the row found by id, "" when there is none (for names shown next to ids). */
    String name(String table, String idKey, String id, String nameKey) {
        Row r = find(table, idKey, id);
        return r == null ? "" : r.s(nameKey);
    }

    long nextId(String table, String key) {
        long max = 0;
        for (Row r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(r.s(key)));
            } catch (NumberFormatException ignored) {
                // rows without a numeric id take no part
            }
        }
        return max + 1;
    }

    static JsonObject out(Row r, int dataMode) {
        JsonObject o = r.data.deepCopy();
        o.addProperty("dataMode", dataMode);
        return o;
    }

    /**
     * Rows changed after the client's markers: revision maxResponseId and, when given, time
     * lastUpdatedDate. Each carries dataMode 1 when the client has not seen it yet, else 2.
     */
    JsonArray since(String table, long maxResponseId, String lastUpdatedDate, Predicate<Row> filter) {
        long after = Long.MIN_VALUE;
        if (!lastUpdatedDate.isEmpty()) {
            try {
                after = timeFormat().parse(lastUpdatedDate).getTime();
            } catch (ParseException ignored) {
                // a date the server did not issue is no marker
            }
        }
        JsonArray a = new JsonArray();
        for (Row r : table(table)) {
            if (r.deleted || r.updated <= maxResponseId || r.updatedAt <= after || !filter.test(r)) continue;
            a.add(out(r, r.created > maxResponseId ? 1 : 2));
        }
        return a;
    }
}
