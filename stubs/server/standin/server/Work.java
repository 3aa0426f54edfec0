// Stand-in for the asset-tracking REST server's work screens: tickets and their activities, audits,
// approvals, the message board, home tiles, parts inventory, purchase requests, vendors and the
// smaller reference reads. Replies use the JSON keys of the app's model classes.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import standin.server.Store.Row;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.server.Api.all;
import static standin.server.Api.arr;
import static standin.server.Api.merge;
import static standin.server.Api.o;
import static standin.server.Api.page;

/**
 * Binds the work-screen routes on the shared Api and answers them from its Store. Work keeps no
 * state beyond those two references, so a row one route inserts, touches or deletes is what the
 * other routes read next. Each such write takes a new revision, which Store.since compares
 * against.
 */
final class Work {
    /** Rows per page of the lists that the app pages by the number of rows it already shows. */
    private static final int PAGE = 10;
    private final Api api;
    private final Store store;

    /**
     * Takes the store from the Api, so both work on one set of tables.
     */
    Work(Api api) {
        this.api = api;
        this.store = api.store;
    }

    /** True when the parameter is not set ("", "0" or "null") or one of its comma-joined ids is the value. */
    private static boolean is(Req r, String param, String value) {
        // r.s looks in the query, the form, the JSON body and the text parts, in that order, and
        // gives "" when the name is absent, so a filter the app leaves out lets every row through.
        String p = r.s(param);
        // Example: assignee=0 or assignee=null lets every ticket through.
        if (p.isEmpty() || p.equals("0") || p.equals("null")) return true;
        // Each comma-joined id is trimmed, so "3, 5" matches the value "5". The value itself is
        // compared as it is, so "05" does not match "5".
        for (String id : p.split(",")) if (id.trim().equals(value)) return true;
        return false;
    }

    /**
     * The day a date text names: ISO (yyyy-MM-dd, as the filter pickers send) or the organisation's
     * DateFormat (as the server writes and the app's date fields show); null for neither.
     */
    private LocalDate day(String s) {
        // Trimmed first so that leading spaces do not shift the fixed-length prefixes taken below.
        s = s.trim();
        try {
            // Only the first ten characters are parsed, so "2026-12-14 23:00" gives 14 December
            // 2026 and any time part is ignored.
            if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) return LocalDate.parse(s.substring(0, 10));
            // Organisations are tried in store order, and the first whose DateFormat is no longer
            // than the text decides. A text that fails that pattern gives null at once, because
            // the exception leaves the loop. Example: DateFormat "dd/MM/yyyy" and "14/12/2026
            // 11:23:09 PM" parse the prefix "14/12/2026".
            for (Row org : store.rows("organisation")) {
                String f = org.data.has("login") ? Store.str(org.data.getAsJsonObject("login").get("DateFormat")) : "";
                if (!f.isEmpty() && s.length() >= f.length())
                    return LocalDate.parse(s.substring(0, f.length()), DateTimeFormatter.ofPattern(f, Locale.US));
            }
        } catch (DateTimeParseException ignored) {
            // not a date of either form
        }
        // Null also when no organisation has a DateFormat, or when the text is shorter than every
        // DateFormat.
        return null;
    }

    /** True when the date text lies within the from and to days that the parameters give (either may be empty). */
    private boolean within(Req r, String from, String to, String date) {
        // The date and both bounds go through day(), so an unreadable bound counts as absent.
        LocalDate d = day(date), f = day(r.s(from)), t = day(r.s(to));
        // With neither bound readable, every row passes, even one whose date is empty or
        // unreadable.
        if (f == null && t == null) return true;
        // Both bounds are inclusive: from 2026-01-01 to 2026-01-31 keeps a date on the 31st. Once
        // any bound is set, a row whose own date cannot be read is dropped.
        return d != null && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /**
     * Puts the rows under one key and passes the object through api.env. Callers may add further
     * properties to the object returned.
     */
    private JsonObject list(String key, List<Row> rows) {
        return api.env(o(key, all(rows)));
    }

    /**
     * Binds every route of this class through api.on. Call it once, on a Work built from the Api
     * whose store the routes must use.
     */
    void register() {
        reference();
        tickets();
        activities();
        audits();
        approvals();
        messages();
        inventory();
        purchase();
    }

    // ---- reference reads, home tiles, vendors, OTP ----------------------------------------------

    private void reference() {
        // The training list goes out wrapped, with MessageCode 34 added beside it.
        api.on("GET", "/api/trainingModule", r -> {
            JsonObject o = list("trainingList", store.rows("training"));
            for (JsonElement t : o.getAsJsonArray("trainingList")) {
                String url = Store.str(t.getAsJsonObject().get("url"));
                if (url.startsWith("/")) t.getAsJsonObject().addProperty("url", api.baseUrl + url);
            }
            o.addProperty("MessageCode", 34);
            return o;
        });
        // Company is compared without regard to case. A request with no company matches only rows
        // whose company is empty.
        api.on("GET", "/api/deviceRecordingList", r -> list("deviceParameterList",
                store.rows("deviceRecording", d -> d.s("company").equalsIgnoreCase(r.s("company")))));
        api.on("GET", "/api/GetMovementStatus", r -> list("movementTypeList", store.rows("movementType")));
        api.on("GET", "/api/approvalstatus", r -> {
            // A status row is kept when referenceType is unset or lists its transactionTypeId.
            // totalRecord then counts the rows kept, not the whole table.
            JsonObject o = list("statusList", store.rows("approvalStatus", s -> is(r, "referenceType", s.s("transactionTypeId"))));
            o.addProperty("totalRecord", o.getAsJsonArray("statusList").size());
            return o;
        });
        // Forms are not filtered, so totalRecord is the number of live form rows.
        api.on("GET", "/api/form", r -> {
            JsonObject o = list("formList", store.rows("approvalForm"));
            o.addProperty("totalRecord", o.getAsJsonArray("formList").size());
            return o;
        });
        // Built directly rather than through api.env, with RecordTotal counting every live ticket
        // status.
        api.on("GET", "/api/ticketStatus", r -> o("Message", 34, "RecordTotal", store.rows("ticketStatus").size(),
                "ticketStatus", all(store.rows("ticketStatus"))));
        api.on("GET", "/api/cannedResponses", r -> list("cannedResponseList",
                store.rows("cannedResponse", c -> is(r, "ticketTypeId", c.s("ticketTypeId")))));
        // Sections and their fields go out whole; no request parameter is read.
        api.on("GET", "/api/controlpermission", r -> o("section", all(store.rows("ticketSection")),
                "sectionFields", all(store.rows("ticketSectionField")), "message", 34));
        // A permission row with an empty ticketTypeId or status applies to every type or status.
        // Otherwise the request's ticketTypeId and status must be unset or list the row's value.
        api.on("GET", "/api/fieldPermission", r -> o("message", "34", "fieldPermissionList", all(store.rows("fieldPermission",
                f -> (f.s("ticketTypeId").isEmpty() || is(r, "ticketTypeId", f.s("ticketTypeId")))
                        && (f.s("status").isEmpty() || is(r, "status", f.s("status")))))));
        // The filter lists are the location, assignee and userGroup tables as they stand.
        api.on("GET", "/api/activityFilter", r -> api.env(o("location", all(store.rows("location")),
                "user", all(store.rows("assignee")), "userGroup", all(store.rows("userGroup")))));
        // The assignees of a user group with the last coordinates posted for each (POST /api/cordinate).
        api.on("GET", "/api/map", r -> {
            // One entry per assignee of the group. An assignee with no posted coordinate still
            // appears, with empty latitude and longitude.
            JsonArray users = new JsonArray();
            for (Row a : store.rows("assignee", a -> a.s("groupId").equals(r.s("userGroupId")))) {
                // Coordinates sit in insertion order, so the last matching row is the latest one
                // stored for the user.
                List<Row> at = store.rows("coordinate", c -> c.s("userId").equals(a.s("userId")));
                Row last = at.isEmpty() ? null : at.get(at.size() - 1);
                users.add(o("userId", a.data.get("userId"), "userName", a.s("user"),
                        "latitude", last == null ? "" : last.s("latitude"), "longitude", last == null ? "" : last.s("longitude")));
            }
            return api.env(o("mapUserList", users));
        });
        // An unknown asset gives an empty list, not a not-found code.
        api.on("GET", "/api/assetDetailList", r -> {
            Row a = store.find("asset", "assetId", r.s("assetId"));
            JsonArray pairs = new JsonArray();
            // A section field is listed only when the asset's JSON holds a key equal to its
            // sectionControlId. The pair carries the field's name and the asset's value under that
            // key.
            if (a != null)
                for (Row f : store.rows("sectionField", f -> a.data.has(f.s("sectionControlId"))))
                    pairs.add(o("keyName", f.s("sectionFieldName"), "keyValue", a.s(f.s("sectionControlId"))));
            return api.env(o("assetDetailListView", pairs));
        });
        // The assets of the categories that the type maps to the tab asked for (requestId; the asset
        // picker sends none, as it serves the Asset tab, 2).
        api.on("GET", "/api/requestTypeAsset", r -> {
            Set<String> categories = new HashSet<>();
            // Example: with no requestId the tab is "2", so mapping rows with requestId 2 decide
            // the categories.
            String tab = r.s("requestId").isEmpty() ? "2" : r.s("requestId");
            // A mapping row must match both the requestTypeId asked for and the tab.
            for (Row m : store.rows("requestTypeCategory", m -> m.s("requestTypeId").equals(r.s("requestTypeId")) && m.s("requestId").equals(tab)))
                categories.add(m.s("categoryId"));
            String q = r.s("search").toLowerCase();
            // With no mapping found, every asset passes the category test. The search is a
            // case-insensitive substring of name and code, and an empty search matches all.
            return list("assetList", store.rows("asset", a -> (categories.isEmpty() || categories.contains(a.s("categoryId")))
                    && (a.s("assetName") + " " + a.s("assetCode")).toLowerCase().contains(q)));
        });
        // Rows are matched on userId exactly. A request with no userId gets only rows whose userId
        // is empty.
        api.on("GET", "/api/transaction", r -> list("transactionList",
                store.rows("failedTransaction", t -> t.s("userId").equals(r.s("userId")))));
        api.on("GET", "/api/notification", r -> {
            // Each tile goes out as a copy, so the counts written into keyValue never change the
            // stored tiles.
            JsonArray tiles = new JsonArray();
            for (Row n : store.rows("notification")) {
                JsonObject t = n.data.deepCopy();
                // Example: keyName "PTickets" is looked up as "ptickets" and shows the number of
                // open tickets.
                Integer count = tileCount(n.s("keyName"), r.s("userId"));
                // A stored keyValue of "-1" keeps its seeded value even when a count exists. Tiles
                // that tileCount does not count keep theirs too.
                if (count != null && !"-1".equals(n.s("keyValue"))) t.addProperty("keyValue", String.valueOf(count));
                tiles.add(t);
            }
            return api.env(o("notificationList", tiles));
        });
        api.on("GET", "/api/VendorDetail", r -> {
            Row v = store.find("vendor", "vendorId", r.s("vendorId"));
            // An unknown vendor gives MessageCode 38 with a null detail. A known vendor's columns,
            // including the stored spelling venderAddress, are renamed to the detail keys.
            if (v == null) return o("MessageCode", 38, "vendorDetail", null);
            return o("MessageCode", 34, "vendorDetail", o("address", v.s("venderAddress"), "area", v.s("locationName"),
                    "city", v.s("city"), "contactNumber", v.s("contactNo"), "contactPerson", v.s("contactPerson")));
        });
        api.on("POST", "/api/SaveReason", r -> {
            Row v = store.find("vendor", "vendorId", r.s("vendorId"));
            // An unknown vendor gives Message 38 and nothing is stored.
            if (v == null) return o("Message", 38);
            v.data.addProperty("reasonId", r.s("reasonId"));
            v.data.addProperty("reason", api.name("reason", "reasonId", r.s("reasonId"), "reason"));
            v.data.addProperty("comment", r.s("comment"));
            // vendorStatus 2 takes the vendor out of the deployment tile, which counts only
            // vendorStatus "1".
            v.data.addProperty("vendorStatus", 2);
            // Touched so that incremental reads return the vendor again with its reason.
            store.touch(v);
            return o("Message", 34);
        });
        api.on("POST", "/api/OTP", r -> {
            // nextInt's upper bound is exclusive, so the code always has four digits, 1000 to
            // 9999.
            String otp = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
            // The whole body is kept with the code, so wrongOtp can later find it by the
            // referenceId and referenceNo sent here.
            JsonObject row = r.body().deepCopy();
            row.addProperty("otp", otp);
            row.addProperty("date", Store.now());
            store.insert("otp", row);
            // Printed to the server's standard output, where the code can be read.
            System.out.println("OTP for reference " + r.s("referenceId") + "/" + r.s("referenceNo") + ": " + otp);
            return o("Message", 34);
        });
    }

    /** The number shown on a home tile, or null for tiles whose number is not counted here. */
    private Integer tileCount(String keyName, String userId) {
        // The key is lowercased first, so "PTickets" and "ptickets" count alike.
        switch (keyName.toLowerCase()) {
            case "pendingaudit":
                // Audits whose start and end days include today, as started() decides.
                return started().size();
            case "ptickets":
                // Tickets that open() accepts: parent status "1" or "6", or a detail status that
                // is not found.
                return store.rows("ticket", this::open).size();
            case "pendingactivities":
                // A missing isCompleteActivity counts as pending; only the exact text "1" excludes
                // a row.
                return store.rows("activity", a -> !"1".equals(a.s("isCompleteActivity"))).size();
            case "pendingapproval":
                // The opposite holds here: only rows whose finalApprovalStatus is exactly "0" are
                // counted.
                return store.rows("approval", a -> "0".equals(a.s("finalApprovalStatus"))).size();
            case "deployment":
                return store.rows("vendor", v -> "1".equals(v.s("vendorStatus"))).size();
            case "hardcopyrequest":
                // Only the exact text "true" in isScanHardCopyData excludes a request.
                return store.rows("hardCopyRequest", h -> !"true".equals(h.s("isScanHardCopyData"))).size();
            default:
                // Null leaves the tile's stored keyValue in place.
                return null;
        }
    }

    /** True when the latest OTP sent for the reference is not the one given (none sent: no check). */
    private boolean wrongOtp(String referenceId, String referenceNo, String given) {
        // An empty code never fails this check. Callers that need a code must test for that
        // themselves, as PUT /api/ticket does when closing.
        if (given.isEmpty()) return false;
        // OTP rows hold the body sent to POST /api/OTP, so referenceId and referenceNo are the
        // ones the app sent there.
        List<Row> sent = store.rows("otp", x -> x.s("referenceId").equals(referenceId) && x.s("referenceNo").equals(referenceNo));
        // Only the latest code for the reference counts: after 1234 and then 5678 were sent, 1234
        // is wrong. With no code sent, any code passes.
        return !sent.isEmpty() && !sent.get(sent.size() - 1).s("otp").equals(given);
    }

    // ---- tickets ------------------------------------------------------------------------------------

    private boolean open(Row t) {
        // The ticket's detail status decides, through its parent status.
        Row s = store.find("ticketStatus", "ticketStatusId", t.s("ticketStatusDetailId"));
        // An unknown or missing detail status counts as open, as parent "1".
        String parent = s == null ? "1" : s.s("parentTicketStatusId");
        // Parents "1" and "6" count as open; any other, including the closed parent "2" used
        // below, does not.
        return parent.equals("1") || parent.equals("6");
    }

    private void setStatus(JsonObject t, String statusId) {
        // An unknown status id, or "", leaves the ticket as it is, since find never matches an
        // empty value.
        Row s = store.find("ticketStatus", "ticketStatusId", statusId);
        if (s == null) return;
        // The detail id and the parent id are written through Api.number. The detail status's name
        // serves as both ticketStatusDetailName and ticketStatus.
        Api.number(t, "ticketStatusDetailId", statusId);
        t.addProperty("ticketStatusDetailName", s.s("statusName"));
        Api.number(t, "ticketStatusId", s.s("parentTicketStatusId"));
        t.addProperty("ticketStatus", s.s("statusName"));
    }

    /** The ticket with the names of what its ids point at. */
    private JsonObject ticketView(Row row) {
        // Works on a copy, so the names added here never reach the stored ticket.
        JsonObject t = row.data.deepCopy();
        // name shown, table, the ticket's id column, the table's id column, the table's name column
        String[][] m = {{"ticketType", "ticketType", "ticketTypeId", "ticketTypeId", "ticketType"}, {"asset", "asset", "assetId", "assetId", "assetName"},
                {"location", "location", "locationId", "locationId", "locationName"}, {"group", "userGroup", "groupId", "groupId", "groupName"},
                {"assignee", "assignee", "assigneeId", "userId", "user"}, {"priorityType", "priority", "priorityTypeId", "priorityId", "priority"},
                {"user", "user", "reportedBy", "userId", "userName"}};
        // Example: the row {"assignee","assignee","assigneeId","userId","user"} sets the view's
        // assignee to the user column of the assignee row whose userId equals the ticket's
        // assigneeId.
        for (String[] x : m) t.addProperty(x[0], api.name(x[1], x[3], row.s(x[2]), x[4]));
        // A ticket stored without userId takes its reporter's id.
        if (!t.has("userId")) t.addProperty("userId", row.s("reportedBy"));
        t.addProperty("ticketNo", row.s("ticketNo"));
        // Points at this server's /files path, built from api.baseUrl.
        t.addProperty("fileUrl", api.baseUrl + "/files");
        JsonArray files = new JsonArray();
        // Files stored under the ticket's guidId come first, then those under its
        // ticketReferenceCode.
        JsonArray own = api.filesOf(row.s("guidId"));
        // The second lookup runs only when the two codes differ, so a file is not listed twice
        // when one code serves both.
        if (!row.s("ticketReferenceCode").isEmpty() && !row.s("ticketReferenceCode").equals(row.s("guidId")))
            own.addAll(api.filesOf(row.s("ticketReferenceCode")));
        // Renames the stored FileId, FileName and ReferenceCode to the keys the ticket view uses.
        for (JsonElement f : own)
            files.add(o("id", f.getAsJsonObject().get("FileId"), "fileName", f.getAsJsonObject().get("FileName"),
                    "fileReferenceCode", f.getAsJsonObject().get("ReferenceCode")));
        t.add("uploadFiles", files);
        // True as soon as one live activity names this ticketId.
        t.addProperty("isActivity", !store.rows("activity", a -> a.s("ticketId").equals(row.s("ticketId"))).isEmpty());
        return t;
    }

    private void history(Row t, String field, String oldValue, String newValue, String by) {
        // Each change becomes a ticketHistory row with the next trackingId. An empty old value is
        // recorded as "Added" and any other as "Updated"; changeBy holds the user name looked up
        // from the id given.
        store.insert("ticketHistory", o("trackingId", store.nextId("ticketHistory", "trackingId"), "refernceNo", t.s("ticketNo"),
                "ticketId", t.s("ticketId"), "changeDate", Store.now(), "fieldAction", oldValue.isEmpty() ? "Added" : "Updated",
                "fieldType", "Ticket", "fieldName", field, "oldValue", oldValue, "newValue", newValue, "changeBy", api.name("user", "userId", by, "userName")));
    }

    /**
     * These keys describe an activity to record, or an OTP, not the ticket. PUT /api/ticket copies
     * every other body key onto the ticket, so a key left out here would be stored on the ticket
     * and logged in its history.
     */
    private static final Set<String> ACTIVITY_KEYS = Set.of("recordActivity", "ticketActivityTypeId", "ticketActivityAssigneeId",
            "activityUserGroupId", "ActivityCC", "activityVendorId", "startDate", "activityLocationId", "activityCustomFields",
            "itemDetailList", "activityList", "otp", "freightChargesDetail");

    private void tickets() {
        // Creates a ticket from the JSON body. Its ids, number and reference code are set here,
        // not taken from the request.
        api.on("POST", "/api/ticket", r -> {
            JsonObject t = r.body().deepCopy();
            // One more than the largest numeric ticketId stored, deleted rows included, so ids are
            // never reused.
            long id = store.nextId("ticket", "ticketId");
            t.addProperty("ticketId", id);
            t.addProperty("ticketDetailId", id);
            // Example: id 7 gives "TKT-0007"; ids from 10000 on give five digits.
            t.addProperty("ticketNo", String.format("TKT-%04d", id));
            // Files uploaded before the ticket was saved (POST /api/SaveFile) carry ticketReferenceCode:
            // the ticket takes that code, so they and later uploads under guidId belong to it.
            String given = Store.str(t.get("ticketReferenceCode")).trim(), ref = given.isEmpty() ? Store.guid() : given;
            t.addProperty("guidId", ref);
            t.addProperty("ticketReferenceCode", ref);
            // Files already stored under the code get the new ticket's id and are touched, so
            // incremental reads hand them out again carrying it.
            for (Row f : store.rows("file", f -> f.s("ReferenceCode").equals(ref))) {
                f.data.addProperty("ReferenceId", id);
                store.touch(f);
            }
            t.addProperty("createdDate", Store.now());
            // The reported date and the reporter fall back to now, in the server's form, and to
            // the requesting user.
            if (Store.str(t.get("reportedDate")).isEmpty()) t.addProperty("reportedDate", Store.now());
            if (Store.str(t.get("reportedBy")).isEmpty()) t.addProperty("reportedBy", api.userOf(r));
            // A form's status field sends 0 while no status is picked: the ticket then takes the first.
            String status = t.has("ticketStatusDetailId") && !Store.str(t.get("ticketStatusDetailId")).equals("0") ? Store.str(t.get("ticketStatusDetailId"))
                    : t.has("TicketStatusDetailId") && !Store.str(t.get("TicketStatusDetailId")).equals("0") ? Store.str(t.get("TicketStatusDetailId"))
                    : store.rows("ticketStatus").isEmpty() ? "" : store.rows("ticketStatus").get(0).s("ticketStatusId");
            setStatus(t, status);
            // Inserted after setStatus, so the stored row already holds the status names.
            Row row = store.insert("ticket", t);
            // The creation is logged as the field "Ticket" being added, with the new ticketNo as
            // its value.
            history(row, "Ticket", "", row.s("ticketNo"), api.userOf(r));
            return o("Message", 34, "errorMessage", "", "ticketNo", row.s("ticketNo"), "guidId", row.s("guidId"),
                    "activityHistoryId", 0, "activityResponse", new JsonArray());
        });
        api.on("PUT", "/api/ticket", r -> {
            JsonObject b = r.body();
            // Looked up by ticketId from any part of the request. No match replies Message 284 and
            // stores nothing.
            Row row = store.find("ticket", "ticketId", r.s("ticketId"));
            if (row == null) return o("Message", 284, "errorMessage", "Ticket not found", "activityResponse", new JsonArray());
            // Closing a ticket whose type asks for an OTP needs the one sent for it.
            boolean otpToClose = r.s("isClosed").equals("true") && !row.s("ticketStatusId").equals("2")
                    && "1".equals(api.name("ticketType", "ticketTypeId", row.s("ticketTypeId"), "isOTPRequired"));
            // Tickets use OTP reference "2" with the ticketId as referenceNo. A code that is not
            // the latest one sent, or no code when one is needed to close, rejects the whole
            // update before any field changes.
            if (wrongOtp("2", row.s("ticketId"), r.s("otp")) || otpToClose && r.s("otp").isEmpty())
                return o("Message", 284, "errorMessage", "Invalid OTP", "activityResponse", new JsonArray());
            String by = api.userOf(r);
            // Copies every JSON body field onto the ticket and logs each change. Form fields are
            // not copied here.
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                // A status field left unpicked sends 0: the ticket keeps its status.
                if (ACTIVITY_KEYS.contains(e.getKey()) || e.getKey().equals("ticketId")
                        || e.getKey().equalsIgnoreCase("ticketStatusDetailId") && Store.str(e.getValue()).equals("0")) continue;
                // reportedDate comes back as the app shows it and is stored in the server's form.
                // Example: "14 Dec 2026 11:23:09 PM" with DateFormat dd/MM/yyyy becomes
                // "14/12/2026 11:23:09 PM"; text in any other form is stored as sent.
                JsonElement value = e.getKey().equals("reportedDate") ? new JsonPrimitive(Store.fromShown(Store.str(e.getValue()))) : e.getValue();
                String old = row.s(e.getKey()), now = Store.str(value);
                // The old value is read before the field is replaced, so history sees both. An
                // unchanged field is written again without a history row.
                if (!old.equals(now)) history(row, e.getKey(), old, now, by);
                row.data.add(e.getKey(), value);
            }
            // Either spelling of the status key is read, the lower-case one first, from any part
            // of the request.
            String status = r.s("ticketStatusDetailId").isEmpty() ? r.s("TicketStatusDetailId") : r.s("ticketStatusDetailId");
            // Applied after the field copy, so the names setStatus writes win over any status
            // names in the body.
            if (!status.isEmpty()) setStatus(row.data, status);
            // Closing takes the first closed status (parent 2); saving a closed ticket as not closed reopens it.
            if (r.s("isClosed").equals("true")) {
                // Only the first status with parent "2" is used. With none, closing changes no
                // status and sets no closure date.
                for (Row closedStatus : store.rows("ticketStatus", x -> x.s("parentTicketStatusId").equals("2"))) {
                    // An existing closure date is kept when a closed ticket is closed again.
                    if (row.s("closureDate").isEmpty()) row.data.addProperty("closureDate", Store.now());
                    setStatus(row.data, closedStatus.s("ticketStatusId"));
                    break;
                }
            } else if (r.s("isClosed").equals("false") && row.s("ticketStatusId").equals("2") && !store.rows("ticketStatus").isEmpty()) {
                setStatus(row.data, store.rows("ticketStatus").get(0).s("ticketStatusId"));
                row.data.addProperty("closureDate", "");
            }
            // One touch after all changes, so the ticket takes a single new revision.
            store.touch(row);
            JsonArray made = new JsonArray();
            long last = 0;
            // With recordActivity "true" the same request also records activities through
            // saveActivity.
            if (r.s("recordActivity").equalsIgnoreCase("true")) {
                JsonArray list = arr(b, "activityList");
                // Without an activityList, one activity is built from the top-level activity keys
                // that the field copy skipped.
                if (list.size() == 0)
                    list.add(o("activityServiceTypeId", b.get("ticketActivityTypeId"), "activityAssignee", b.get("ticketActivityAssigneeId"),
                            "activityUserGroupId", b.get("activityUserGroupId"), "activityVendorId", b.get("activityVendorId"),
                            "activityLocationId", b.get("activityLocationId"), "startDate", b.get("startDate"), "ActivityCC", b.get("ActivityCC"),
                            "customFields", b.get("activityCustomFields"), "ticketItemPartDetail", b.get("itemDetailList")));
                for (JsonElement e : list) {
                    Row a = saveActivity(row, e.getAsJsonObject());
                    last = Long.parseLong(a.s("activityHistoryId"));
                    // rowIndex is echoed so the app can pair each made activity with its own row.
                    // The last id made also goes out at top level.
                    made.add(o("rowIndex", e.getAsJsonObject().get("rowIndex"), "activityHistoryId", last));
                }
            }
            return o("Message", 34, "errorMessage", "", "ticketNo", row.s("ticketNo"), "guidId", row.s("guidId"),
                    "activityHistoryId", last, "activityResponse", made);
        });
        api.on("GET", "/api/ticketDetail", r -> {
            // Found by ticketId, else by ticketDetailId; POST /api/ticket gives both the same
            // value.
            Row t = store.find("ticket", "ticketId", r.s("ticketId"));
            if (t == null) t = store.find("ticket", "ticketDetailId", r.s("ticketDetailId"));
            // An unknown ticket gives a null ticketDetail and an empty history.
            if (t == null) return api.env(o("ticketDetail", null, "ticketHistory", new JsonArray()));
            String id = t.s("ticketId");
            JsonArray custom = new JsonArray();
            // Stored custom fields use capitalised keys; the reply renames them to
            // moduleMetaDataId, keyName and keyValue.
            for (JsonElement c : arr(t.data, "customFields")) {
                JsonObject x = c.getAsJsonObject();
                custom.add(o("moduleMetaDataId", Store.str(x.get("ModuleMetaDataId")), "keyName", Store.str(x.get("KeyName")),
                        "keyValue", Store.str(x.get("KeyValue"))));
            }
            JsonArray acts = new JsonArray();
            // Activities go in insertion order, so the last is the newest and becomes
            // activityDetails below.
            for (Row a : store.rows("activity", a -> a.s("ticketId").equals(id))) acts.add(a.data.deepCopy());
            // activityDetails: the latest activity, or a blank one to record when there is none yet.
            // A closed ticket is shown read-only and may be reopened; an open one may be edited.
            JsonObject detail = ticketView(t);
            // Closed means parent status "2".
            boolean closed = t.s("ticketStatusId").equals("2");
            detail.addProperty("isAccessEditableForm", closed ? 0 : 1);
            detail.addProperty("isTicketReopen", closed ? 1 : 0);
            // inventryLocationId keeps that spelling as its reply key. It is 0 when the ticket has
            // no inventoryLocationId.
            return api.env(o("ticketDetail", detail, "ticketHistory",
                    all(store.rows("ticketHistory", h -> h.s("ticketId").equals(id))), "ticketEscalationHistory",
                    all(store.rows("ticketEscalationHistory", h -> h.s("ticketId").equals(id))),
                    "ticketCustom", custom, "activityCustomDetails", new JsonArray(), "activityList", acts,
                    "activityDetails", acts.size() > 0 ? acts.get(acts.size() - 1) : o("isEditable", true), "freightChargesDetail", arr(t.data, "freightChargesDetail"),
                    "activityItemDetail", new JsonArray(), "inventryLocationId", t.s("inventoryLocationId").isEmpty() ? 0 : t.data.get("inventoryLocationId")));
        });
        api.on("GET", "/api/Ticket", r -> {
            // Case-insensitive substring of ticketNo and description; an empty search matches all.
            String q = r.s("searchFilter").toLowerCase();
            JsonArray rows = new JsonArray();
            // Each is() filter passes when unset, and each date range passes when neither of its
            // bounds is given.
            for (Row t : store.rows("ticket", t -> is(r, "status", t.s("ticketStatusId")) && is(r, "ticketStatusDetail", t.s("ticketStatusDetailId"))
                    && is(r, "assignee", t.s("assigneeId")) && is(r, "userGroup", t.s("groupId")) && is(r, "location", t.s("locationId"))
                    && is(r, "priority", t.s("priorityTypeId")) && is(r, "ticketType", t.s("ticketTypeId")) && is(r, "asset", t.s("assetId"))
                    && within(r, "reportedFromDate", "reportedEndDate", t.s("reportedDate"))
                    && within(r, "closureFromDate", "closureEndDate", t.s("closureDate"))
                    && (t.s("ticketNo") + " " + t.s("description")).toLowerCase().contains(q))) {
                JsonObject v = ticketView(t);
                // date carries the stored reportedDate. reportedBy is replaced by the reporter's
                // name, which ticketView put under user.
                v.addProperty("date", t.s("reportedDate"));
                v.add("reportedBy", v.get("user"));
                rows.add(v);
            }
            // ticketCount counts every match, not only the page returned.
            return api.env(o("ticketCount", rows.size(), "ticketDetailsList", page(rows, r.n("pageSize"), PAGE)));
        });
        // A bare JSON array, not passed through api.env. parentTicketStatusId is the ticket's
        // stored parent status id.
        api.on("GET", "/api/ticketList", r -> {
            JsonArray a = new JsonArray();
            for (Row t : store.rows("ticket"))
                a.add(o("ticketId", t.data.get("ticketId"), "ticketNo", t.s("ticketNo"), "parentTicketStatusId", t.s("ticketStatusId")));
            return a;
        });
    }

    // ---- activities ------------------------------------------------------------------------------------

    /** Creates (or, with an activityHistoryId, updates) one activity of a ticket from an activityList entry. */
    private Row saveActivity(Row ticket, JsonObject e) {
        // An entry without an activityHistoryId, or with an unknown one, finds nothing and creates
        // a new activity.
        Row a = store.find("activity", "activityHistoryId", Store.str(e.get("activityHistoryId")));
        // An existing activity's stored JSON is changed in place, so the touch below is what gives
        // the change a revision.
        JsonObject d = a == null ? new JsonObject() : a.data;
        if (a == null) {
            d.addProperty("activityHistoryId", store.nextId("activity", "activityHistoryId"));
            // Example: id 3 gives "ACT-0003".
            d.addProperty("activityNumber", String.format("ACT-%04d", d.get("activityHistoryId").getAsLong()));
            // A given activityReferenceCode is kept; a blank one gets a fresh UUID.
            d.addProperty("activityReferenceCode", Store.str(e.get("activityReferenceCode")).isEmpty() ? Store.guid() : Store.str(e.get("activityReferenceCode")));
            // New activities start incomplete and "Open", dated now in the server's form.
            d.addProperty("isCompleteActivity", "0");
            d.addProperty("activityStatus", "Open");
            d.addProperty("activityDate", Store.now());
        }
        // Entry keys differ from stored ones: activityServiceTypeId fills both activityTypeId and
        // serviceTypeId, and activityAssignee fills both assigneeId and assignee.
        String type = Store.str(e.get("activityServiceTypeId")), assignee = Store.str(e.get("activityAssignee"));
        String group = Store.str(e.get("activityUserGroupId")), vendor = Store.str(e.get("activityVendorId"));
        String location = Store.str(e.get("activityLocationId"));
        // The ids go out as numbers, and an id not given stays out (the models' ints take no "").
        String[][] ids = {{"activityTypeId", type}, {"serviceTypeId", type}, {"assigneeId", assignee}, {"assignee", assignee},
                {"userGroupId", group}, {"vendorId", vendor}, {"locationId", location}, {"activityLocationId", location}};
        for (String[] id : ids) Api.number(d, id[0], id[1]);
        // Names come from the ticket's asset and the entry's ids, and dueDate is set to the start
        // date. customFields becomes an empty array unless the entry sends an array.
        merge(d, o("ticketId", ticket.s("ticketId"), "assetId", ticket.s("assetId"), "assetName", api.name("asset", "assetId", ticket.s("assetId"), "assetName"),
                "assetCode", api.name("asset", "assetId", ticket.s("assetId"), "assetCode"),
                "activityType", api.name("activityType", "serviceTypeId", type, "serviceTypeName"),
                "serviceTypeName", api.name("activityType", "serviceTypeId", type, "serviceTypeName"), "serviceType", api.name("activityType", "serviceTypeId", type, "serviceTypeName"),
                "assigneeName", api.name("assignee", "userId", assignee, "user"),
                "userGroupName", api.name("userGroup", "groupId", group, "groupName"),
                "vendorName", api.name("vendor", "vendorId", vendor, "vendorName"),
                "location", api.name("location", "locationId", location, "locationName"),
                "locationName", api.name("location", "locationId", location, "locationName"),
                "startDate", Store.str(e.get("startDate")), "dueDate", Store.str(e.get("startDate")), "activityCC", Store.str(e.get("ActivityCC")),
                "isEditable", true, "customFields", e.has("customFields") && e.get("customFields").isJsonArray() ? e.get("customFields") : new JsonArray()));
        // New activities are inserted. Existing ones already hold the changes and need only a new
        // revision.
        if (a == null) return store.insert("activity", d);
        store.touch(a);
        return a;
    }

    /** The activities whose activityHistoryId a request names, at top level or in activityDetail. */
    private List<Row> named(Req r) {
        // Ids are gathered in a set, so an activity named both at top level and in activityDetail
        // is handled once.
        List<Row> out = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        ids.add(r.s("activityHistoryId"));
        for (JsonElement e : arr(r.body(), "activityDetail")) ids.add(Store.str(e.getAsJsonObject().get("activityHistoryId")));
        // A missing top-level id is "", which find never matches, so it yields no row.
        for (String id : ids) {
            Row a = store.find("activity", "activityHistoryId", id);
            if (a != null) out.add(a);
        }
        return out;
    }

    /**
     * The open activities: activityCreated 2 all, 0 those without an asset, 1 those with one;
     * status 0 overdue, 1 due today, 2 planned (due later), anything else all.
     */
    private JsonObject pending(Req r) {
        // Today is the server's local date; due dates are read through day().
        LocalDate today = LocalDate.now();
        String created = r.s("activityCreated"), status = r.s("status");
        Predicate<Row> when = a -> {
            boolean withAsset = !a.s("assetId").isEmpty() && !a.s("assetId").equals("0");
            // activityCreated tests whether assetId is set and not "0".
            if ((created.equals("0") && withAsset) || (created.equals("1") && !withAsset)) return false;
            // A status other than 0, 1 or 2, or none at all, skips the due-date test.
            if (!status.equals("0") && !status.equals("1") && !status.equals("2")) return true;
            LocalDate due = day(a.s("dueDate"));
            // Example: a date due yesterday compares negative, and signum −1 plus 1 gives 0,
            // matching status 0. Due today gives 1, and due later gives 2. An activity with no
            // readable dueDate fails every status filter.
            return due != null && Integer.signum(due.compareTo(today)) + 1 == Integer.parseInt(status);
        };
        String q = r.s("searchFilter").toLowerCase();
        // Completed activities never appear. The search covers assetName and activityNumber.
        List<Row> rows = store.rows("activity", a -> !"1".equals(a.s("isCompleteActivity")) && when.test(a)
                && is(r, "assignee", a.s("assigneeId")) && is(r, "userGroup", a.s("userGroupId")) && is(r, "location", a.s("locationId"))
                && is(r, "activityType", a.s("activityTypeId")) && (a.s("assetName") + " " + a.s("activityNumber")).toLowerCase().contains(q));
        // totalRecords goes out as text and counts every match, not only the page.
        return api.env(o("totalRecords", String.valueOf(rows.size()), "activity", page(all(rows), r.n("pageSize"), PAGE)));
    }

    private void activities() {
        // The pending list answers both GET and POST, since r.s reads the query, the form and the
        // body alike.
        api.on("GET", "/api/activity", this::pending);
        api.on("POST", "/api/activity", this::pending);
        api.on("PUT", "/api/activity", r -> {
            List<Row> acts = named(r);
            // With no activity named, the reply is Message 38 with an empty id, and nothing
            // changes.
            if (acts.isEmpty()) return o("Message", 38, "activityHistoryId", "");
            // Activities use OTP reference "3". Only the first named activity's code is checked,
            // and a wrong code stops the update before any activity changes.
            if (wrongOtp("3", acts.get(0).s("activityHistoryId"), r.s("otp"))) return o("Message", 38, "activityHistoryId", "");
            for (Row a : acts) {
                // Each named activity takes the top-level body fields first; its own
                // activityDetail entry is applied after.
                merge(a.data, r.body(), "activityDetail", "activityHistoryId", "otp", "userId");
                for (JsonElement e : arr(r.body(), "activityDetail")) {
                    JsonObject d = e.getAsJsonObject();
                    // Entries are matched to this activity by activityHistoryId; the others are
                    // skipped for it.
                    if (!Store.str(d.get("activityHistoryId")).equals(a.s("activityHistoryId"))) continue;
                    String assignee = Store.str(d.get("assignee")), group = Store.str(d.get("userGroupId"));
                    // An assignee id is stored as both assigneeId and assignee, with its name, as
                    // saveActivity does.
                    if (!assignee.isEmpty()) merge(a.data, o("assigneeId", assignee, "assignee", assignee,
                            "assigneeName", api.name("assignee", "userId", assignee, "user")));
                    if (!group.isEmpty()) merge(a.data, o("userGroupId", group, "userGroupName", api.name("userGroup", "groupId", group, "groupName")));
                    if (d.has("amount")) a.data.add("amount", d.get("amount"));
                }
                // Readings are matched to stored meters by meterId, then record by record by
                // urtid. Only records already in meterDetailData are updated; unknown meters or
                // urtids are dropped.
                for (JsonElement f : arr(r.body(), "activityMeterFeedingDetail"))
                    for (JsonElement m : arr(a.data, "meterDetailData"))
                        if (Store.str(m.getAsJsonObject().get("meterId")).equals(Store.str(f.getAsJsonObject().get("meterId"))))
                            for (JsonElement fed : arr(f.getAsJsonObject(), "recordDetails"))
                                for (JsonElement rec : arr(m.getAsJsonObject(), "recordDetails"))
                                    if (Store.str(rec.getAsJsonObject().get("urtid")).equals(Store.str(fed.getAsJsonObject().get("urtid"))))
                                        merge(rec.getAsJsonObject(), fed.getAsJsonObject(), "urtid");
                if (r.s("completed").equalsIgnoreCase("true")) {
                    a.data.addProperty("isCompleteActivity", "1");
                    a.data.addProperty("activityStatus", "Completed");
                    // consumed is negated, so "2" lowers the stock at the activity's
                    // inventoryLocationId by 2. Text that is not a number moves 0.
                    for (JsonElement p : arr(r.body(), "partsDetailFormViews"))
                        move(Store.str(p.getAsJsonObject().get("itemId")), a.s("inventoryLocationId"),
                                -parse(Store.str(p.getAsJsonObject().get("consumed"))), true);
                }
                // Touched after the merges and stock changes, so incremental reads return the
                // updated activity.
                store.touch(a);
            }
            // badgeCount counts the activities still incomplete after this update.
            return o("Message", 34, "activityHistoryId", acts.get(0).s("activityHistoryId"),
                    "badgeCount", store.rows("activity", a -> !"1".equals(a.s("isCompleteActivity"))).size());
        });
        // A soft delete: store.delete flags each row and gives it a new revision. Message 38 when
        // no activity was named.
        api.on("DELETE", "/api/activity", r -> {
            List<Row> acts = named(r);
            for (Row a : acts) store.delete(a);
            return o("Message", acts.isEmpty() ? 38 : 34);
        });
        api.on("GET", "/api/activityDetail", r -> {
            Row a = store.find("activity", "activityHistoryId", r.s("activityHistoryId"));
            // An unknown id gives a null activityDetail.
            if (a == null) return api.env(o("activityDetail", null));
            JsonObject detail = a.data.deepCopy();
            // The type is found by its serviceTypeId, which saveActivity also stores as
            // activityTypeId.
            Row type = store.find("activityType", "serviceTypeId", a.s("activityTypeId"));
            // amountToBe is added to the copy only.
            if (type != null) detail.add("amountToBe", type.data.get("amountToBe"));
            return api.env(o("activityDetail", detail, "custom", customOf(a), "activityItemDetail", new JsonArray(),
                    "freightChargesDetail", arr(a.data, "freightChargesDetail"), "warningData", arr(a.data, "warningData"),
                    "meterDetailData", arr(a.data, "meterDetailData"), "inventryLocationId", a.s("inventoryLocationId").isEmpty() ? 0 : a.data.get("inventoryLocationId")));
        });
        api.on("GET", "/api/activityDetails", r -> {
            // The activities selected in the pending list, their activityHistoryIds joined with commas.
            Set<String> ids = new HashSet<>();
            // Ids are trimmed, so "4, 7" selects activities 4 and 7.
            for (String id : r.s("activityHistoryId").split(",")) ids.add(id.trim());
            JsonArray list = new JsonArray();
            // Keeps the latest readable due date among the selected activities, in its stored
            // text; "" when none is readable.
            String maxDue = "";
            for (Row s : store.rows("activity", s -> ids.contains(s.s("activityHistoryId")))) {
                JsonObject x = s.data.deepCopy();
                x.add("activityCustomList", customOf(s));
                x.add("freightChargesDetail", arr(s.data, "freightChargesDetail"));
                list.add(x);
                LocalDate due = day(s.s("dueDate"));
                // Example: due dates 10/01/2026 and 14/01/2026 under DateFormat dd/MM/yyyy leave
                // "14/01/2026".
                if (due != null && (maxDue.isEmpty() || due.isAfter(day(maxDue)))) maxDue = s.s("dueDate");
            }
            return api.env(o("activityList", list, "total", list.size(), "apportionView", 0, "maxDueDate", maxDue,
                    "activityItemDetail", new JsonArray()));
        });
    }

    /** The activity's custom values, each with the fieldType, isRequired and pickList of its custom field's definition. */
    private JsonArray customOf(Row a) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr(a.data, "customFields")) {
            JsonObject x = c.getAsJsonObject();
            // Both key spellings are accepted for the id, the name and the value.
            String id = Store.str(x.has("moduleMetaDataId") ? x.get("moduleMetaDataId") : x.get("ModuleMetaDataId"));
            // A value with no definition goes out as a TEXT field, not required, with an empty
            // pick list.
            Row field = store.find("customField", "moduleMetaDataId", id);
            // moduleMetaDataId is set on the built object through Api.number.
            out.add(Api.number(o("activityHistoryId", a.data.get("activityHistoryId"),
                    "keyName", Store.str(x.has("keyName") ? x.get("keyName") : x.get("KeyName")),
                    "keyValue", Store.str(x.has("keyValue") ? x.get("keyValue") : x.get("KeyValue")),
                    "fieldType", field == null ? "TEXT" : field.s("fieldType"), "isRequired", field == null ? 0 : field.data.get("isRequired"),
                    "pickList", field == null ? "" : field.s("pickList")), "moduleMetaDataId", id));
        }
        return out;
    }

    // ---- audits --------------------------------------------------------------------------------------

    private List<Row> started() {
        LocalDate day = LocalDate.now();
        // Both ends are inclusive: an audit running from 01/01 to 01/01 counts as started all that
        // day.
        return store.rows("audit", a -> !day(a.s("startDate")).isAfter(day) && !day(a.s("endDate")).isBefore(day));
    }

    private void audits() {
        api.on("GET", "/api/audit", r -> {
            // All three lists use the same day and markers. since() drops any audit not changed
            // after maxResponseId and, when given, after lastUpdatedDate, so a client sending its
            // last markers gets only changes.
            LocalDate day = LocalDate.now();
            long since = r.n("maxResponseId");
            String date = r.s("lastUpdatedDate");
            // For an audit whose start is not after its end, at most one of the three filters
            // holds.
            return api.env(o("started", store.since("audit", since, date, a -> started().contains(a)),
                    "upcoming", store.since("audit", since, date, a -> day(a.s("startDate")).isAfter(day)),
                    "passed", store.since("audit", since, date, a -> day(a.s("endDate")).isBefore(day))));
        });
        api.on("GET", "/api/auditDetail", r -> {
            Row audit = store.find("audit", "auditId", r.s("auditId"));
            // An unknown audit replies Message 140 with no details.
            if (audit == null) return o("Message", 140, "auditDetails", new JsonArray());
            JsonArray rows = new JsonArray();
            int verified = 0;
            // An audit without a locationId covers every asset; otherwise only the assets at its
            // location.
            List<Row> assets = store.rows("asset", a -> audit.s("locationId").isEmpty() || a.s("locationId").equals(audit.s("locationId")));
            for (Row a : assets) {
                List<Row> results = store.rows("auditResult", x -> x.s("auditId").equals(audit.s("auditId")) && x.s("assetId").equals(a.s("assetId")));
                // Only the asset's latest result counts. "0" stands for no result yet, and "1"
                // counts as verified.
                String action = results.isEmpty() ? "0" : results.get(results.size() - 1).s("action");
                if (action.equals("1")) verified++;
                // An edit's corrected values and remark stand over the asset's own.
                JsonObject values = results.isEmpty() ? new JsonObject() : values(results.get(results.size() - 1));
                // For a listed asset the detail id is its assetId.
                auditRows(rows, audit.s("auditId"), a.s("assetId"), a.s("assetId"), k -> values.has(k) ? Store.str(values.get(k)) : a.s(k), action);
            }
            // Extra assets recorded in the audit (action 4) follow, with the values they were saved with.
            for (Row x : store.rows("auditResult", x -> x.s("auditId").equals(audit.s("auditId")) && x.s("action").equals("4"))) {
                JsonObject values = values(x);
                // Extra assets keep the auditAssetDetailId they were saved with, and only the
                // values stored with them.
                auditRows(rows, audit.s("auditId"), x.s("auditAssetDetailId"), x.s("assetId"), k -> Store.str(values.get(k)), "4");
            }
            JsonArray names = new JsonArray(), columns = new JsonArray();
            for (Row c : store.rows("auditColumn")) {
                names.add(c.s("displayName"));
                // Each entry in the form the app splits: columnName~~keyName~~columnControlId.
                columns.add(c.s("columnName") + "~~" + c.s("displayName") + "~~" + c.s("columnControlId"));
            }
            // An empty filter list goes as one blank entry: the app stores it joined with a
            // trailing comma (","), which reads back as no entry.
            JsonArray none = new JsonArray();
            none.add("");
            // The audit custom values kept for each asset, each with its field's definition.
            JsonArray custom = new JsonArray();
            for (Row c : store.rows("auditCustom", x -> x.s("auditId").equals(audit.s("auditId")))) {
                // The field definition is copied and the stored value merged over it, so the
                // stored keys win.
                JsonObject value = store.find("customField", "moduleMetaDataId", c.s("moduleMetaDataId")).data.deepCopy();
                merge(value, c.data);
                custom.add(value);
            }
            // location is the audit location's name as a one-entry array, or the blank entry when
            // the audit has none. unVerified counts listed assets without action "1"; extra assets
            // are not counted.
            return o("Message", 34, "auditId", audit.s("auditId"), "auditDetails", rows, "auditCustomList", custom,
                    "category", none, "department", none,
                    "location", audit.s("locationId").isEmpty() ? none : arrOf(api.name("location", "locationId", audit.s("locationId"), "locationName")),
                    "auditFields", names, "assetColumnName", columns, "verified", verified, "unVerified", assets.size() - verified, "total", assets.size());
        });
        api.on("POST", "/api/audit", r -> {
            // Results may sit anywhere in the body, so collect walks the whole JSON tree.
            List<JsonObject> found = new ArrayList<>();
            collect(r.json, found);
            // The top-level audit id, in either spelling, is used for results that name none and
            // for the custom values below.
            String auditId = r.s("auditId").isEmpty() ? r.s("auditID") : r.s("auditId");
            for (JsonObject x : found) {
                String id = x.has("auditId") ? Store.str(x.get("auditId")) : x.has("auditID") ? Store.str(x.get("auditID")) : auditId;
                JsonObject res = x.deepCopy();
                res.addProperty("auditId", id);
                // An extra asset gets an id above every stored result's auditAssetDetailId and
                // every numeric assetId. Example: with assets up to 12 and results up to 15, it
                // gets 16.
                if (Store.str(x.get("action")).equals("4"))
                    res.addProperty("auditAssetDetailId", Math.max(store.nextId("auditResult", "auditAssetDetailId"), store.nextId("asset", "assetId")));
                // Each result is stored as a new row; earlier results stay, and auditDetail reads
                // the latest.
                store.insert("auditResult", res);
            }
            // Custom values go by asset (auditAssetDetailId) and field; a later value stands over the earlier.
            for (JsonElement e : arr(r.body(), "customFields")) {
                JsonObject c = e.getAsJsonObject();
                // Entries without ModuleMetaDataId are skipped.
                if (!c.has("ModuleMetaDataId")) continue;
                String asset = Store.str(c.get("auditAssetDetailId")), field = Store.str(c.get("ModuleMetaDataId"));
                // Earlier values for the same audit, asset and field are deleted first, so
                // auditDetail shows one value each.
                for (Row old : store.rows("auditCustom", x -> x.s("auditId").equals(auditId) && x.s("auditAssetDetailId").equals(asset) && x.s("moduleMetaDataId").equals(field)))
                    store.delete(old);
                store.insert("auditCustom", o("auditId", auditId, "auditAssetDetailId", c.get("auditAssetDetailId"), "moduleMetaDataId", c.get("ModuleMetaDataId"), "keyValue", c.get("KeyValue")));
            }
            // Message 38 when the body held no object with both assetId and action.
            return o("Message", found.isEmpty() ? 38 : 34);
        });
    }

    /**
     * One row per audit column of one asset, each carrying its list name "code~~name" and, in
     * barcodeSearch, the value a scan is matched with: that of the first column marked barcodeSearch.
     */
    private void auditRows(JsonArray rows, String auditId, String detailId, String assetId, Function<String, String> value, String action) {
        // Example: code "A-001" and name "Pump" give "A-001~~Pump". The value function lets a
        // caller put corrected values over the asset's own.
        String shown = value.apply("assetCode") + "~~" + value.apply("assetName");
        List<Row> scanned = store.rows("auditColumn", c -> "1".equals(c.s("barcodeSearch")));
        // Without a column flagged barcodeSearch "1", scans are matched with the asset code.
        String barcode = value.apply(scanned.isEmpty() ? "assetCode" : scanned.get(0).s("columnName"));
        // One row per audit column, all carrying the same asset, action and barcode value.
        for (Row c : store.rows("auditColumn"))
            rows.add(o("auditAssetDetailId", detailId, "id", detailId, "assetId", assetId, "auditID", auditId,
                    "keyName", c.s("columnName"), "keyValue", value.apply(c.s("columnName")), "tempKeyValue", value.apply(c.s("columnName")),
                    "columnName", c.s("columnName"), "columnControlId", c.s("columnControlId"), "displayName", shown,
                    "dataType", c.s("dataType"), "showInList", c.s("showInList"), "isEditable", c.s("isEditable"),
                    "searchKey", value.apply(c.s("columnName")), "barcodeSearch", barcode, "fileReferenceCode", "",
                    "fileName", "", "remark", value.apply("remark"), "status", action, "action", action, "isSync", "1", "mainAudit", "1"));
    }

    /**
     * The values an audit result was sent with, by column name (a listed asset's fields name their
     * column in keyName; a field sent without columnName names it by columnControlId), its remark
     * under "remark".
     */
    private JsonObject values(Row result) {
        JsonObject values = new JsonObject();
        for (JsonElement f : arr(result.data, "fields")) {
            JsonObject o = f.getAsJsonObject();
            String key = Store.str(o.get("keyName"));
            Row column = store.find("auditColumn", "columnControlId", Store.str(o.get("columnControlId")));
            // The field's own columnName is used, else that of the column whose columnControlId it
            // sends, else its keyName. Example: keyName "Serial" with columnControlId "5", and
            // column 5 named "serialNo", stores the value under "serialNo".
            String name = o.has("columnName") ? Store.str(o.get("columnName")) : column != null ? column.s("columnName") : key;
            // A keyName equal to "remark" in any case is kept as sent. A later field under the
            // same key overwrites an earlier one.
            values.add(key.equalsIgnoreCase("remark") ? key : name, o.get("keyValue"));
        }
        return values;
    }

    private static JsonArray arrOf(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    /** Gathers every object in the JSON that names an asset and an action (the per-asset audit results). */
    private static void collect(JsonElement e, List<JsonObject> into) {
        // Null ends the walk here; after the array step, anything that is not an object ends it
        // too.
        if (e == null) return;
        // Arrays are walked element by element, then the object test below returns.
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collect(x, into);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        // A matching object is taken and its children are still searched, so nested results are
        // collected too, in document order.
        if (o.has("assetId") && o.has("action")) into.add(o);
        for (Map.Entry<String, JsonElement> x : o.entrySet()) collect(x.getValue(), into);
    }

    // ---- approvals ------------------------------------------------------------------------------------

    private void approvals() {
        // status is the approval status asked for: 0 pending, 1 approved, 2 rejected ("" for all).
        api.on("GET", "/api/PendingApproval", r -> {
            String q = r.s("search").toLowerCase();
            // menuId filters on appMenuId. status is compared as text with approvalStatus, and an
            // empty status keeps all. The search covers asset name, request type and requesting
            // user.
            List<Row> rows = store.rows("approval", a -> is(r, "menuId", a.s("appMenuId")) && (r.s("status").isEmpty() || r.s("status").equals(a.s("approvalStatus")))
                    && (a.s("assetName") + " " + a.s("typeOfRequest") + " " + a.s("requestedUser")).toLowerCase().contains(q));
            // totalRecord counts all matches, not only the page; message goes out as the text
            // "34".
            return api.env(o("totalRecord", rows.size(), "message", "34", "approvalList", page(all(rows), r.n("pageSize"), PAGE)));
        });
        api.on("GET", "/api/AssetApprovalDetails", r -> {
            // The id parameter is the transactionApprovalDetailId.
            Row a = store.find("approval", "transactionApprovalDetailId", r.s("id"));
            if (a == null) return api.env(o("assetApprovalData", new JsonArray()));
            JsonObject d = a.data;
            JsonArray history = all(store.rows("approvalHistory", h -> h.s("transactionApprovalDetailId").equals(a.s("transactionApprovalDetailId"))));
            // Sections the stored approval lacks go out as empty objects of the same shape, so
            // poDetail, requisitionDetail and locationData are always present.
            return api.env(o("assetApprovalData", arrOf(a), "approverDetailData", history,
                    "approvalColumnData", arr(d, "approvalColumnData"), "approvalTrackingData", arr(d, "approvalTrackingData"),
                    "poDetail", d.has("poDetail") ? d.get("poDetail") : o("custom", new JsonArray(), "freightdetail", new JsonArray(),
                            "itemDetails", new JsonArray(), "termCondition", new JsonArray(), "uploadFiles", new JsonArray()),
                    "requisitionDetail", d.has("requisitionDetail") ? d.get("requisitionDetail")
                            : o("itemDetails", new JsonArray(), "requisitionCustom", new JsonArray(), "uploadFiles", new JsonArray()),
                    "locationData", d.has("locationData") ? d.get("locationData") : o("custom", new JsonArray())));
        });
        api.on("POST", "/api/ApproveReject", r -> {
            // Reads the capitalised keys of the decision form; an unknown approval gives Message
            // 38.
            Row a = store.find("approval", "transactionApprovalDetailId", r.s("TransactionApprovalDetailID"));
            if (a == null) return o("Message", 38);
            Row status = store.find("approvalStatus", "referenceValue", r.s("Status"));
            // The name comes from the approvalStatus row whose referenceValue is the sent Status;
            // without one, the raw Status text is used.
            String statusName = status == null ? r.s("Status") : status.s("transactionType");
            String by = api.name("user", "userId", r.s("appUserId"), "userName");
            // The sent status becomes the approval, final and status id at once. A
            // finalApprovalStatus other than "0" takes the approval off the pending tile.
            merge(a.data, o("approvalStatus", r.s("Status"), "statusId", r.s("Status"), "status", statusName, "statusName", statusName,
                    "finalApprovalStatus", r.s("Status"), "lastApprover", by, "remarks", r.s("Remarks")));
            // Custom values are written onto the approval's columns matched by ColumnControlId;
            // values for unknown columns are dropped.
            for (JsonElement c : arr(r.body(), "ApprovalCustomFieldList")) {
                JsonObject x = c.getAsJsonObject();
                for (JsonElement col : arr(a.data, "approvalColumnData"))
                    if (Store.str(col.getAsJsonObject().get("columnControlId")).equals(Store.str(x.get("ColumnControlId"))))
                        col.getAsJsonObject().add("columnControlValueText", x.get("ColumnControlValueText"));
            }
            store.touch(a);
            // Each decision adds an approvalHistory row, which AssetApprovalDetails returns as
            // approverDetailData; currentApprovalLevel is always "1".
            store.insert("approvalHistory", o("transactionApprovalDetailId", a.s("transactionApprovalDetailId"), "referenceId", a.s("refernceId"),
                    "approvalStatus", r.s("Status"), "status", statusName, "approvedBy", by, "approvedDate", Store.now(),
                    "remarks", r.s("Remarks"), "requestUserId", a.s("requestedUserId"), "requestDate", a.s("requestedDate"),
                    "createdDate", a.s("createdDate"), "assetName", a.s("assetName"), "requestUser", a.s("requestedUser"),
                    "lastApprover", by, "typeOfRequest", a.s("typeOfRequest"), "currentApprovalLevel", "1"));
            return o("Message", 34);
        });
    }

    /**
     * A one-entry array holding a copy of the row's data.
     */
    private static JsonArray arrOf(Row r) {
        JsonArray a = new JsonArray();
        a.add(r.data.deepCopy());
        return a;
    }

    // ---- message board ---------------------------------------------------------------------------------

    private int unread(String userId) {
        // Unread means readStatus "0" for that user; a stored number 0 reads as "0" too.
        return store.rows("messageBoard", m -> m.s("userId").equals(userId) && "0".equals(m.s("readStatus"))).size();
    }

    private void messages() {
        api.on("GET", "/api/messageBoard", r -> {
            // The status filter applies only when status is in the query string; one sent in a
            // form or body is ignored here.
            List<Row> rows = store.rows("messageBoard", m -> m.s("userId").equals(r.s("userId"))
                    && (!r.query.containsKey("status") || m.s("readStatus").equals(r.s("status"))));
            // badgeCount counts every unread message of the user, whatever the status filter.
            return api.env(o("badgeCount", unread(r.s("userId")), "messageList", page(all(rows), r.n("pageSize"), PAGE)));
        });
        api.on("POST", "/api/messageBoard", r -> {
            // Comma-separated ids, each trimmed.
            for (String id : r.s("notificationId").split(",")) {
                Row m = store.find("messageBoard", "notificationId", id.trim());
                // Unknown ids and other users' messages are skipped, and the reply still gives
                // Message 34.
                if (m != null && m.s("userId").equals(r.s("userId"))) {
                    // The number 1 reads as "1", so the message drops out of unread.
                    m.data.addProperty("readStatus", 1);
                    store.touch(m);
                }
            }
            return o("Message", 34, "badgeCount", unread(r.s("userId")));
        });
    }

    // ---- parts inventory ------------------------------------------------------------------------------

    private static double parse(String s) {
        // Empty or non-numeric text gives 0, so a missing quantity moves nothing.
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private double stock(String itemId, String locationId) {
        // With an empty locationId the stock is summed over every location of the item.
        double sum = 0;
        for (Row v : store.rows("itemValue", v -> v.s("itemId").equals(itemId) && (locationId.isEmpty() || v.s("locationId").equals(locationId))))
            sum += parse(v.s("availableStock"));
        return sum;
    }

    /** Changes the stock of an item at a location; refuses to go below zero unless allowed. */
    private boolean move(String itemId, String locationId, double by, boolean apply) {
        // Only the first stock row at the location is read and changed.
        List<Row> l = store.rows("itemValue", v -> v.s("itemId").equals(itemId) && v.s("locationId").equals(locationId));
        double now = l.isEmpty() ? 0 : parse(l.get(0).s("availableStock"));
        Row item = store.find("item", "itemId", itemId);
        // An unknown item is refused. So is going below zero, unless allowBelowReorder is "true"
        // in any case. Example: stock 5 moved by −7 leaves −2 and is refused unless allowed.
        if (item == null || (now + by < 0 && !"true".equalsIgnoreCase(item.s("allowBelowReorder")))) return false;
        // With apply false the call only checks.
        if (!apply) return true;
        // Without a row at the location, a new one starts at the amount moved.
        if (l.isEmpty()) store.insert("itemValue", o("itemId", itemId, "locationId", locationId, "availableStock", by));
        else {
            l.get(0).data.addProperty("availableStock", now + by);
            store.touch(l.get(0));
        }
        return true;
    }

    /** Moves a quantity of an item to a location from its stock at the other locations, in their order. */
    private boolean moveTo(String itemId, String locationId, double quantity, boolean apply) {
        double left = quantity;
        // Other locations are drawn from in store order, the target's own rows excluded.
        for (Row v : store.rows("itemValue", v -> v.s("itemId").equals(itemId) && !v.s("locationId").equals(locationId))) {
            // Example: 8 needed, A holds 5 and B holds 10, so 5 comes from A and then 3 from B.
            // Rows with no or negative stock are skipped.
            double take = Math.min(left, parse(v.s("availableStock")));
            if (take <= 0) continue;
            if (apply) move(itemId, v.s("locationId"), -take, true);
            left -= take;
        }
        if (left > 0) return false;
        // In the check pass nothing moves; in the apply pass the target gains the full quantity.
        return !apply || move(itemId, locationId, quantity, true);
    }

    private void inventory() {
        api.on("GET", "/api/GetPartView", r -> {
            // location "0" counts as no location.
            String q = r.s("searchFilter").toLowerCase(), at = r.s("location").equals("0") ? "" : r.s("location");
            JsonArray data = new JsonArray();
            // With a location, only items that have a stock row there are listed, and
            // AvailableStock is the stock there; otherwise it is the total over all locations.
            List<Row> items = store.rows("item", i -> is(r, "category", i.s("categoryId"))
                    && (i.s("itemName") + " " + i.s("partCode")).toLowerCase().contains(q)
                    && (at.isEmpty() || !store.rows("itemValue", v -> v.s("itemId").equals(i.s("itemId")) && v.s("locationId").equals(at)).isEmpty()));
            for (Row i : items)
                data.add(o("PartId", i.data.get("itemId"), "Item", i.s("itemName"), "AvailableStock", stock(i.s("itemId"), at),
                        "Unit", api.name("unit", "unitId", i.s("unitId"), "unitName"), "AssetName", "",
                        "Category", api.name("category", "categoryId", i.s("categoryId"), "categoryName"), "Rate", i.s("price"), "Quantity", 0));
            // recordsTotal counts every live item and recordsFiltered counts the matches.
            return api.env(o("recordsTotal", store.rows("item").size(), "recordsFiltered", items.size(), "data", page(data, r.n("pageSize"), PAGE)));
        });
        api.on("GET", "/api/GetPartsInventoryDetails", r -> {
            Row i = store.find("item", "itemId", r.s("partId"));
            JsonArray out = new JsonArray();
            // One entry per stock row of the part, named by its inventoryLocation; an unknown part
            // gives an empty partData.
            if (i != null)
                for (Row v : store.rows("itemValue", v -> v.s("itemId").equals(i.s("itemId"))))
                    out.add(o("partId", i.s("itemId"), "itemName", i.s("itemName"), "locationName",
                            api.name("inventoryLocation", "locationId", v.s("locationId"), "locationName"), "availableStock", parse(v.s("availableStock")),
                            "quantity", v.s("availableStock"), "rate", i.s("price"), "reorderLevel", parse(i.s("reorderLevel")), "batchNo", "", "batchDate", ""));
            return api.env(o("partData", out));
        });
        api.on("GET", "/api/GetPartReorderLevel", r -> {
            JsonArray out = new JsonArray();
            // Comma-separated ids; unknown parts are skipped, and stock is read at locationId, or
            // over all locations when it is empty.
            for (String id : r.s("partId").split(",")) {
                Row i = store.find("item", "itemId", id.trim());
                if (i != null)
                    out.add(o("AllowBelowReorder", "true".equalsIgnoreCase(i.s("allowBelowReorder")), "partId", i.s("itemId"),
                            "locationId", r.n("locationId"), "AvailableStock", stock(i.s("itemId"), r.s("locationId")), "ReorderLevel", parse(i.s("reorderLevel"))));
            }
            return api.env(o("partData", out));
        });
        // The app sends the picked movement type's movementTypeId under MovementTypeStatusId and one
        // location: type 1 adds the parts there, type 2 moves them there from the part's stock at
        // its other locations (the app names no source), any other type draws them from there.
        api.on("POST", "/api/AddInventory", r -> {
            Row type = store.find("movementType", "movementTypeId", r.s("MovementTypeStatusId"));
            // An unknown movement type is refused with StatusCode 400 before any stock changes.
            if (type == null) return o("IsSuccessful", false, "StatusCode", 400, "Message", 38, "errorMessage", "Unknown movement type");
            String kind = type.s("movementTypeId"), at = r.s("LocationId");
            JsonArray parts = arr(r.body(), "PartsDetailFormViews");
            // Pass 0 only checks every part and pass 1 applies, so a part that fails the check
            // stops the request before any stock moves. Example: type 3 with Quantity 4 draws 4
            // from LocationId.
            for (int pass = 0; pass < 2; pass++)
                for (JsonElement e : parts) {
                    JsonObject p = e.getAsJsonObject();
                    String item = Store.str(p.get("PartId"));
                    double q = parse(Store.str(p.get("Quantity")));
                    if (!(kind.equals("2") ? moveTo(item, at, q, pass == 1) : move(item, at, kind.equals("1") ? q : -q, pass == 1)))
                        return o("IsSuccessful", false, "StatusCode", 400, "Message", 38, "errorMessage", "Not enough stock of part " + item);
                }
            // Example: movement id 3 gives "INV-0003".
            long no = store.nextId("movement", "movementId");
            JsonObject m = r.body().deepCopy();
            // The stored movement keeps the whole body plus its number, guid and date.
            merge(m, o("movementId", no, "transactionNo", String.format("INV-%04d", no), "guidId", Store.guid(), "date", Store.now()));
            store.insert("movement", m);
            return o("IsSuccessful", true, "StatusCode", 200, "Message", 34, "errorMessage", "Saved",
                    "guidId", m.get("guidId"), "transactionNo", m.get("transactionNo"));
        });
    }

    // ---- purchase requests ----------------------------------------------------------------------------

    private void purchase() {
        api.on("POST", "/api/savePurchaseRequistion", r -> {
            JsonObject b = r.body().deepCopy();
            Set<String> seen = new HashSet<>();
            // Each line is keyed by requestId and requestType. A repeated line rejects the request
            // with message 2 before anything is stored.
            for (JsonElement d : arr(b, "requisitionDetails"))
                if (!seen.add(Store.str(d.getAsJsonObject().get("requestId")) + " " + Store.str(d.getAsJsonObject().get("requestType"))))
                    return o("message", 2, "requisitionId", 0, "guid", "");
            long id = store.nextId("requisition", "requisitionId");
            b.addProperty("requisitionId", id);
            // Example: id 2 gives "PR-0002".
            b.addProperty("requisitionNo", String.format("PR-%04d", id));
            b.addProperty("guid", Store.guid());
            b.addProperty("createdDate", Store.now());
            store.insert("requisition", b);
            JsonArray items = new JsonArray();
            for (JsonElement d : arr(b, "requisitionDetails")) {
                JsonObject x = d.getAsJsonObject().deepCopy();
                // Each line is stored in the approval with its display name from itemName.
                x.addProperty("requisitionItem", itemName(Store.str(x.get("requestId")), Store.str(x.get("requestType"))));
                items.add(x);
            }
            String user = api.name("user", "userId", r.s("userId"), "userName");
            // Each requisition gets a pending approval row with appMenuId "14389" and refernceId
            // set to its id; purchaseRequestList finds it by those two, and ApproveReject settles
            // it.
            store.insert("approval", o("transactionApprovalDetailId", store.nextId("approval", "transactionApprovalDetailId"),
                    "appMenuId", "14389", "refernceId", String.valueOf(id), "statusId", "0", "approvalStatus", "0", "finalApprovalStatus", "0",
                    "requestedUserId", r.s("userId"), "requestedUser", user, "createdDate", Store.now(), "requestedDate", Store.now(),
                    "isApprovalRequired", "1", "assetName", r.s("description"), "lastApprover", "", "status", "Pending", "menu", "Requisition",
                    "typeOfRequest", 1, "requisitionDetail", o("itemDetails", items,
                            "requisitionCustom", arr(b, "requisitionDetailsCustoms"), "uploadFiles", new JsonArray())));
            return o("message", 34, "requisitionId", id, "guid", b.get("guid"));
        });
        api.on("GET", "/api/purchaseRequestFilter", r -> api.env(o("purchaseRequestStatusLists", all(store.rows("purchaseRequestStatus")),
                "purchaseRequestTypeList", all(store.rows("requestType")))));
        // The stored requests, newest first, with the status of their approval; each filter holds
        // one id (0 for none; a status by its purchaseRequestStatus id), and pageSize is the number
        // of rows the app already shows.
        api.on("GET", "/api/purchaseRequestList", r -> {
            String q = r.s("searchFilter").toLowerCase();
            JsonArray out = new JsonArray();
            List<Row> rows = store.rows("requisition", x -> is(r, "requestedById", x.s("requestedBy"))
                    && is(r, "requestType", x.s("requestTypeId")) && is(r, "locationId", x.s("locationId")));
            // Walks the rows backwards, so the newest request comes first.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Row x = rows.get(i);
                Row approval = null;
                // With several approvals for a request, the last one stored wins.
                for (Row a : store.rows("approval", a -> a.s("appMenuId").equals("14389") && a.s("refernceId").equals(x.s("requisitionId"))))
                    approval = a;
                // The status row is found by the approval's finalApprovalStatus, and its id is
                // what the status filter compares.
                Row status = approval == null ? null : store.find("purchaseRequestStatus", "finalApprovalStatus", approval.s("finalApprovalStatus"));
                // The requester's name comes from allotedUser, else from the user table by userId.
                String by = api.name("allotedUser", "allotedUserId", x.s("requestedBy"), "allotedUserName");
                JsonObject v = o("requisitionNo", x.s("requisitionNo"),
                        "requestedType", api.name("requestType", "requestTypeId", x.s("requestTypeId"), "requestType"),
                        "requestedOn", x.s("requestedOn").isEmpty() ? x.s("createdDate") : x.s("requestedOn"),
                        "requestedBy", by.isEmpty() ? api.name("user", "userId", x.s("userId"), "userName") : by,
                        "location", api.name("location", "locationId", x.s("locationId"), "locationName"),
                        "status", approval == null ? "" : approval.s("status"));
                // A request with no approval or no matching status has status id "", so any status
                // filter other than 0 drops it.
                if (is(r, "status", status == null ? "" : status.s("id")) && (x.s("requisitionNo") + " " + x.s("description") + " " + Store.str(v.get("requestedBy"))).toLowerCase().contains(q))
                    out.add(v);
            }
            return api.env(o("purchaseRequestList", page(out, r.n("pageSize"), PAGE)));
        });
    }

    /** The name of a request line: requestType holds the item, asset or catalog id (1, 2, 3) or the free text (4). */
    private String itemName(String requestId, String requestType) {
        // Example: requestId "2" with requestType "9" gives the name of asset 9, and requestId "4"
        // with "Gloves" gives "Gloves".
        switch (requestId) {
            case "1": return api.name("item", "itemId", requestType, "itemName");
            case "2": return api.name("asset", "assetId", requestType, "assetName");
            case "3": return api.name("catalog", "catalogId", requestType, "assetName");
            default: return requestType;
        }
    }
}
