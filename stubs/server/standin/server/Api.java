// Stand-in for the asset-tracking REST server's API: routing, tokens, the organisation lookup and
// login calls, the master-data reads, assets, files and the web site's sign-up page. Tickets,
// activities, audits, approvals and the other work screens are in Work.java. Replies use the JSON
// keys of the app's model classes.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.Req.Part;
import standin.server.Req.Reply;
import standin.server.Store.Row;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Api {
    private static final Gson GSON = new Gson();
    /** Calls the app makes before it holds a token, or without one. */
    private static final Set<String> OPEN = Set.of("POST /api/validatesaml", "POST /token", "POST /basic/auth",
            "POST /api/externaluserlogin", "POST /ldapauth/api/ldap_api/authenticateapi", "GET /api/version",
            "POST /api/forgotpassword", "GET /api/devicerecordinglist", "GET /signup/");

    final Store store;
    final String baseUrl;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** access_token -> userId of the tokens issued since start. */
    private final Map<String, String> tokens = new HashMap<>();
    /** ReferenceIds issued by the external (HomePro) login, -> userId. */
    private final Map<String, String> references = new HashMap<>();
    private int tokenIds;

    Api(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        session();
        masters();
        assets();
        files();
        new Work(this).register();
    }

    void on(String method, String path, Function<Req, Object> handler) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    Reply serve(Req r) {
        String key = r.method + " " + r.path.toLowerCase(Locale.ROOT);
        if (r.method.equals("GET") && r.path.startsWith("/files/")) synchronized (store) {
            return file(r.path.substring(7));
        }
        Function<Req, Object> h = routes.get(key);
        if (h == null && r.path.toLowerCase(Locale.ROOT).startsWith("/api/fileattachement/"))
            h = routes.get(r.method + " /api/fileattachement/{x}");
        if (h == null) return Reply.json(404, o("message", "No HTTP resource was found that matches the request URI"));
        synchronized (store) {
            if (!OPEN.contains(key) && !tokens.containsKey(bearer(r)))
                return Reply.json(401, o("message", "Authorization has been denied for this request."));
            Object out = h.apply(r);
            return out instanceof Reply ? (Reply) out : Reply.json(200, (JsonElement) out);
        }
    }

    private static String bearer(Req r) {
        String[] words = r.authorization.trim().split("\\s+");
        return words[words.length - 1];
    }

    /** The user that the request's token was issued to. */
    String userOf(Req r) {
        return tokens.getOrDefault(bearer(r), "");
    }

    // ---- JSON helpers --------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Adds the common envelope of list replies: Message 34, error and the incremental markers. */
    JsonObject env(JsonObject o) {
        o.addProperty("Message", 34);
        o.addProperty("error", "");
        o.addProperty("maxReturnResponseId", store.rev());
        o.addProperty("maxReturnModifiedDate", store.revTime());
        return o;
    }

    static JsonArray all(List<Row> rows) {
        JsonArray a = new JsonArray();
        for (Row r : rows) a.add(Store.out(r, 1));
        return a;
    }

    /** Rows [from, from+size) of a list; the app pages by sending the number of rows it already shows. */
    static JsonArray page(JsonArray a, long from, long size) {
        JsonArray p = new JsonArray();
        for (long i = Math.max(0, from); i < a.size() && i < from + size; i++) p.add(a.get((int) i));
        return p;
    }

    /** Copies each JSON value of src into the row, except the given keys. */
    static void merge(JsonObject row, JsonObject src, String... skip) {
        Set<String> no = new HashSet<>(List.of(skip));
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!no.contains(e.getKey())) row.add(e.getKey(), e.getValue());
    }

    /** The object with the number the text holds under key, or without key when it holds none (a model's int takes no ""). */
    static JsonObject number(JsonObject o, String key, String text) {
        try {
            o.addProperty(key, Long.parseLong(text.trim()));
        } catch (NumberFormatException none) {
            // left out
        }
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ---- organisation lookup, login, account ----------------------------------------------

    private Row org(String name) {
        for (Row r : store.rows("organisation")) if (r.s("name").equalsIgnoreCase(name.trim())) return r;
        return null;
    }

    private Row user(String org, java.util.function.Predicate<Row> match) {
        List<Row> l = store.rows("user", u -> u.s("organization").equalsIgnoreCase(org.trim()) && match.test(u));
        return l.isEmpty() ? null : l.get(0);
    }

    private void session() {
        on("POST", "/api/validateSAML", r -> {
            Row org = org(r.s("company"));
            if (org == null) return o("Message", 38, "apiUrl", "", "SAMLResult", 0, "loginUrl", new JsonArray());
            JsonObject out = org.data.deepCopy();
            out.remove("name");
            out.remove("login");
            out.addProperty("apiUrl", baseUrl);
            out.addProperty("Message", 34);
            if (!out.has("loginUrl")) out.add("loginUrl", new JsonArray());
            return out;
        });
        on("GET", "/api/version", r -> {
            // Every call gets the same seeded version object, with only the Message field added.
            JsonObject v = store.seed.getAsJsonObject("version").deepCopy();
            v.addProperty("Message", 34);
            return v;
        });
        on("POST", "/Token", r -> {
            String org = r.s("Client_id"), name = r.s("username"), pwd = r.s("Password");
            Row u;
            if (!pwd.isEmpty()) u = user(org, x -> x.s("userName").equalsIgnoreCase(name) && x.s("password").equals(pwd));
            else if (r.s("scope").endsWith(" 2")) u = user(org, x -> !name.isEmpty() && x.s("Email").equalsIgnoreCase(name));
            else u = user(org, x -> x.s("userId").equals(references.get(name)));
            return login(org, u);
        });
        // Single sign-on: the user name was vouched for by the organisation's sign-in step.
        on("POST", "/basic/auth", r -> login(r.s("Client_id"),
                user(r.s("Client_id"), x -> !r.s("username").isEmpty() && x.s("userName").equalsIgnoreCase(r.s("username")))));
        on("POST", "/LDAPauth/api/ldap_api/authenticateAPI", r -> {
            List<Row> l = store.rows("user", x -> x.s("userName").equalsIgnoreCase(r.s("username"))
                    && x.s("password").equals(r.s("password")) && !r.s("password").isEmpty());
            return l.isEmpty() ? o("status", false, "username", "", "message", "Invalid user name or password")
                    : o("status", true, "username", l.get(0).s("userName"), "message", "Authenticated");
        });
        on("POST", "/api/ExternalUserLogin", r -> {
            String domain = r.s("domain"), name = r.s("UserName");
            String plain = name.startsWith(domain + "_") ? name.substring(domain.length() + 1) : name;
            Row u = user(domain, x -> x.s("userName").equalsIgnoreCase(plain) && x.s("password").equals(r.s("Password")));
            if (u == null) return Reply.json(400, o("data", null, "Message", 38));
            String ref = Store.guid();
            references.put(ref, u.s("userId"));
            return o("Message", 34, "data", o("AppUserId", u.s("userId"), "EmailId", u.s("Email"), "Password", "",
                    "Company", domain, "UserTypeId", u.s("userType"), "LanguageCode", u.s("LanguageCode"),
                    "Status", true, "DeviceId", "", "ReferenceId", ref));
        });
        on("POST", "/api/userLogout", r -> {
            tokens.remove(bearer(r));
            return o("MessageCode", "34");
        });
        on("POST", "/api/ChangeUserPassword", r -> {
            Row u = store.find("user", "userId", r.s("userId"));
            if (u == null || !u.s("password").equals(r.s("oldPwd"))) return o("MessageCode", "35");
            if ("1".equals(u.s("isExternal"))) return o("MessageCode", "125");
            if (r.s("newPwd").length() < 6) return o("MessageCode", "116");
            u.data.addProperty("password", r.s("newPwd"));
            u.data.addProperty("isChangePasswordNeed", "0");
            store.touch(u);
            return o("MessageCode", "34");
        });
        on("POST", "/api/ForgotPassword", r -> {
            String who = r.s("Email");
            Row u = user(r.s("Organization"), x -> x.s("Email").equalsIgnoreCase(who) || x.s("userName").equalsIgnoreCase(who));
            if (u == null) return o("MessageCode", "39");
            if ("1".equals(u.s("isExternal"))) return o("MessageCode", "125");
            // Nothing is mailed: the reset is only recorded as a mailOut row, and the stored
            // password stays as it is.
            store.insert("mailOut", o("to", u.s("Email"), "subject", "Password reset", "date", Store.now()));
            return o("MessageCode", "34");
        });
    }

    /**
     * The token reply. Unknown credentials get 400 with error_description (a 401 here would make
     * the app's silent re-login call /Token again and again). The organisation's subscription
     * fields go out as seeded; the app itself checks them.
     */
    private Object login(String orgName, Row u) {
        Row org = org(orgName);
        if (org == null || u == null)
            return Reply.json(400, o("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        JsonObject out = org.data.has("login") ? org.data.getAsJsonObject("login").deepCopy() : new JsonObject();
        merge(out, u.data, "password", "organization");
        String token = Store.guid().replace("-", "");
        tokens.put(token, u.s("userId"));
        long now = System.currentTimeMillis();
        // The expiry sent is 24 hours out, yet a token leaves the tokens map only through
        // /api/userLogout, so it keeps working past ExpiredTime for as long as this Api lives.
        merge(out, o("access_token", token, "token_type", "bearer", "expires_in", "86399", "Status", "true",
                "TokenId", ++tokenIds, "FileUrl", baseUrl + "/files", "IssueTime", Store.format(now),
                "ExpiredTime", Store.format(now + 86_400_000L), "error", "", "error_description", "",
                "badgeCount", String.valueOf(store.rows("messageBoard", m -> m.s("userId").equals(u.s("userId")) && "0".equals(m.s("readStatus"))).size())));
        return out;
    }

    // ---- master data ------------------------------------------------------------------------

    /** A master-data read: each listed key gets the rows of its table changed since the markers. */
    private void sync(String path, String... keyTable) {
        on("GET", path, r -> {
            JsonObject o = new JsonObject();
            for (int i = 0; i < keyTable.length; i += 2)
                o.add(keyTable[i], store.since(keyTable[i + 1], r.n("maxResponseId"), r.s("lastUpdatedDate"), x -> true));
            return env(o);
        });
    }

    private void masters() {
        sync("/api/message", "messageList", "message");
        sync("/api/translation", "translationList", "translation");
        sync("/api/permission", "permissionList", "permission");
        sync("/api/appSetting", "appSettingList", "appSetting");
        sync("/api/department", "departmentList", "department");
        sync("/api/condition", "conditionList", "condition");
        sync("/api/status", "statusList", "status", "statusCustomList", "statusCustom");
        sync("/api/allotedUser", "allotedUserList", "allotedUser", "roleLocationList", "roleLocation");
        sync("/api/locationMaster", "locationList", "location");
        sync("/api/category", "categoryList", "category", "categoryCustomList", "categoryCustom",
                "categoryCustomData", "categoryCustomData");
        sync("/api/searchType", "searchList", "searchType");
        sync("/api/customField", "customFields", "customField", "customMapping", "customMapping");
        sync("/api/assetFields", "section", "section", "sectionFields", "sectionField");
        sync("/api/userLocation", "userLocationList", "userLocation");
        sync("/api/userDepartment", "departmentUserList", "userDepartment");
        sync("/api/Priority", "priority", "priority", "priorityTicketTypeMapping", "priorityTicketTypeMapping");
        sync("/api/reporteduser", "reportedUserList", "reportedUser");
        sync("/api/userGroup", "userGroup", "userGroup", "assignee", "assignee");
        sync("/api/ticketType", "ticketType", "ticketType", "ticketTypeMappingList", "ticketTypeMapping",
                "activityTypeMappingList", "activityTypeMapping");
        sync("/api/ticketTypeCategoryMapping", "ticketTypeMappingList", "ticketTypeMapping");
        sync("/api/ticketTypeActivityTypeMapping", "activityTypeMappingList", "activityTypeMapping");
        sync("/api/ticketTypeReasonMapping", "ticketTypeReasonMappingList", "ticketTypeReasonMapping");
        sync("/api/PriorityMapping", "locationMapping", "priorityLocation", "categoryMapping", "priorityCategory");
        sync("/api/UserGroupMapping", "locationMapping", "userGroupLocation", "categoryMapping", "userGroupCategory",
                "ticketTypeMapping", "userGroupTicketType", "roleMapping", "userGroupRole");
        sync("/api/activityType", "serviceType", "activityType");
        sync("/api/inventoryLocation", "locationList", "inventoryLocation");
        sync("/api/item", "itemList", "item");
        sync("/api/itemValue", "itemValueList", "itemValue");
        sync("/api/taxGroup", "taxGroupList", "taxGroup");
        sync("/api/RoleVendor", "vendorList", "roleVendor");
        sync("/api/RoleStatus", "statusList", "roleStatus", "statusMappingList", "roleStatusMapping");
        sync("/api/brand", "brandList", "brand");
        sync("/api/model", "modelList", "model");
        sync("/api/reason", "reasonList", "reason");
        sync("/api/unit", "unitList", "unit");
        sync("/api/hardcopyrequestview", "hardCopyRequestList", "hardCopyRequest", "customDetails", "hardCopyCustom");
        sync("/api/requestType", "reqType", "requestType", "reqTypeMap", "requestTypeTab",
                "reqTypeCategory", "requestTypeCategory");
        sync("/api/catalogList", "catalog", "catalog");
        on("GET", "/api/vendor", r -> {
            JsonObject o = env(o("vendorList", store.since("vendor", r.n("maxResponseId"), r.s("lastUpdatedDate"), x -> true),
                    "custom", store.since("vendorCustom", r.n("maxResponseId"), r.s("lastUpdatedDate"), x -> true)));
            String[] counts = {"pendingCount", "reasonCount", "deployedCount"};
            for (int i = 0; i < 3; i++) {
                String status = String.valueOf(i + 1);
                o.addProperty(counts[i], store.rows("vendor", v -> v.s("vendorStatus").equals(status)).size());
            }
            merge(o, store.seed.getAsJsonObject("vendorColors"));
            return o;
        });
        on("GET", "/api/TrackingDeletedData", r -> {
            JsonArray ids = new JsonArray();
            for (Row a : store.table("asset")) if (a.deleted && a.updated > r.n("maxResponseId")) ids.add(a.data.get("assetId"));
            JsonArray list = new JsonArray();
            if (ids.size() > 0) list.add(o("referenceType", 1, "referenceTypeId", ids));
            return env(o("trackingData", list));
        });
        on("POST", "/api/cordinate", r -> {
            store.insert("coordinate", r.body());
            return o("Message", 34);
        });
    }

    // ---- assets ------------------------------------------------------------------------------

    private void assets() {
        on("GET", "/api/assetViewV1", r -> assetView(r, true, true, true));
        on("GET", "/api/assetDataSync", r -> assetView(r, true, false, false));
        on("GET", "/api/assetImageSync", r -> assetView(r, false, true, false));
        on("GET", "/api/assetCustomSync", r -> assetView(r, false, false, true));
        on("POST", "/api/assetSave", r -> saveAssets(r, false));
        on("PUT", "/api/assetSave", r -> saveAssets(r, true));
        on("POST", "/api/transfer", this::transfer);
        on("POST", "/api/AssetDiscard", this::discard);
        on("POST", "/api/scan", r -> {
            JsonArray scans = r.body().has("scanData") ? arr(r.body(), "scanData") : new JsonArray();
            if (!r.body().has("scanData")) scans.add(r.body());
            if (scans.size() == 0) return env(o());
            for (JsonElement e : scans) {
                JsonObject s = e.getAsJsonObject();
                store.insert("scan", s);
                Row a = store.find("asset", "assetId", Store.str(s.get("assetId")));
                if (a != null) {
                    a.data.add("scanBy", s.get("userId"));
                    a.data.addProperty("scanDate", Store.fromUtc(Store.str(s.get("scanDateTime"))));
                    store.touch(a);
                }
            }
            JsonObject out = scans.get(0).getAsJsonObject().deepCopy();
            return env(out);
        });
        on("POST", "/api/ScanData", r -> {
            for (JsonElement e : arr(r.body(), "scanList")) {
                JsonObject s = e.getAsJsonObject();
                store.insert("hardCopyScan", s);
                Row h = store.find("hardCopyRequest", "hardCopyRequestId", Store.str(s.get("hardCopyRequestId")));
                if (h != null) {
                    h.data.addProperty("isScanHardCopyData", "2".equals(Store.str(s.get("status"))));
                    store.touch(h);
                }
            }
            return env(o());
        });
        on("GET", "/api/assetViewPopUp", r -> o("MessageCode", 34, "popUpDetails", all(store.rows("popUpSection"))));
        on("GET", "/api/assetViewPopUpDetails", r -> {
            JsonArray history = new JsonArray();
            for (Row t : store.rows("transfer", t -> t.s("assetId").equals(r.s("assetId"))))
                history.add(o("AllotedTo", name("allotedUser", "allotedUserId", t.s("allotedId"), "allotedUserName"),
                        "Condition", "", "DateOfAllotment", t.s("movementDate"), "DoneBy", t.s("doneBy"), "Files", "",
                        "Location", name("location", "locationId", t.s("locationId"), "locationName"), "Project", "",
                        "Remarks", t.s("remarks"), "Status", name("status", "statusId", t.s("statusId"), "statusName"),
                        "StatusType", t.s("movementType")));
            return o("MessageCode", 34, "ownerSectionId", r.s("ownerSectionId"), "popUpItemsDetails", history);
        });
    }

    String name(String table, String idKey, String id, String nameKey) {
        return store.name(table, idKey, id, nameKey);
    }

    private JsonObject assetView(Req r, boolean rows, boolean images, boolean custom) {
        long since = r.n("maxResponseId");
        String date = r.s("lastUpdatedDate");
        JsonArray asset = rows ? store.since("asset", since, date, x -> true) : new JsonArray();
        // Where the asset's attachments are read from: its file paths are joined to this.
        for (JsonElement a : asset) a.getAsJsonObject().addProperty("fileAttachmentUrl", baseUrl + "/files/");
        JsonArray img = images ? store.since("assetImage", since, date, x -> true) : new JsonArray();
        JsonArray details = new JsonArray();
        if (custom) {
            // Every asset sent gets its entry, values or none: the list joins its rows to them.
            Set<String> changed = new LinkedHashSet<>();
            for (JsonElement e : store.since("asset", since, date, x -> true)) changed.add(Store.str(e.getAsJsonObject().get("assetId")));
            for (JsonElement e : store.since("assetCustom", since, date, x -> true)) changed.add(Store.str(e.getAsJsonObject().get("assetId")));
            for (String id : changed) {
                boolean seen = !store.rows("asset", a -> a.s("assetId").equals(id) && a.created <= since).isEmpty()
                        || !store.rows("assetCustom", c -> c.s("assetId").equals(id) && c.created <= since).isEmpty();
                details.add(customDetails(id, seen ? 2 : 1));
            }
        }
        if (r.query.containsKey("pageIndex")) {
            long size = r.n("pageSize") > 0 ? r.n("pageSize") : Long.MAX_VALUE / 2;
            long from = r.n("pageIndex") * size;
            asset = page(asset, from, size);
            img = page(img, from, size);
        }
        return env(o("asset", asset, "assetImage", img, "customDetails", details,
                "customview", rows && custom ? store.since("assetCustom", since, date, x -> true) : new JsonArray()));
    }

    /** The custom values of one asset as one map {assetId, dataMode, <keyName>: keyValue ...}. */
    private JsonObject customDetails(String assetId, int dataMode) {
        JsonObject m = o("assetId", assetId, "dataMode", String.valueOf(dataMode));
        for (Row c : store.rows("assetCustom", c -> c.s("assetId").equals(assetId))) m.addProperty(c.s("keyName"), c.s("keyValue"));
        return m;
    }

    /**
     * Stores one custom value of an asset. An update sends every column of the asset's local custom
     * row, its key column assetId too, which names the asset and is no value. A key that is no
     * custom field (a pair the user added) has no moduleMetaDataId.
     */
    private void setCustom(String assetId, JsonObject c) {
        String key = Store.str(c.has("keyName") ? c.get("keyName") : c.get("KeyName"));
        String value = Store.str(c.has("keyValue") ? c.get("keyValue") : c.get("KeyValue"));
        if (key.equalsIgnoreCase("assetId")) return;
        Row row = null;
        for (Row x : store.rows("assetCustom", x -> x.s("assetId").equals(assetId) && x.s("keyName").equals(key))) row = x;
        if (row == null) {
            Row field = store.find("customField", "keyName", key);
            store.insert("assetCustom", number(o("assetId", assetId, "keyName", key, "keyValue", value,
                    "moduleMetaDataValueId", store.nextId("assetCustom", "moduleMetaDataValueId")), "moduleMetaDataId",
                    c.has("moduleMetaDataId") ? Store.str(c.get("moduleMetaDataId")) : field == null ? "" : field.s("moduleMetaDataId")));
        } else {
            row.data.addProperty("keyValue", value);
            store.touch(row);
        }
    }

    /** Fills the name columns of an asset from the ids it holds. */
    private void names(JsonObject a) {
        String[][] m = {{"category", "category", "categoryId", "categoryName"}, {"location", "location", "locationId", "locationName"},
                {"status", "status", "statusId", "statusName"}, {"condition", "condition", "conditionId", "conditionName"},
                {"department", "department", "departmentId", "departmentName"}, {"vendor", "vendor", "vendorId", "vendorName"}};
        for (String[] x : m) if (a.has(x[2])) a.addProperty(x[0], name(x[1], x[2], Store.str(a.get(x[2])), x[3]));
        if (a.has("location")) a.add("assetLocation", a.get("location"));
    }

    private Object saveAssets(Req r, boolean update) {
        JsonObject b = r.body();
        JsonArray ok = new JsonArray(), failed = new JsonArray(), saved = new JsonArray();
        JsonArray images = new JsonArray(), custom = new JsonArray(), details = new JsonArray();
        for (JsonElement e : arr(b, "assetSaveList")) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject();
            String appId = Store.str(in.get("appId")), givenId = Store.str(in.get("assetId"));
            Row row = update ? store.find("asset", "assetId", givenId) : null;
            // An entry of an update without an asset id is a new asset (the replace-to of a new
            // serial goes with the replaced asset's PUT).
            boolean created = row == null;
            if (update && row == null && !givenId.isEmpty() && !givenId.equals("0")) {
                failed.add(number(o("ProcessStatus", 0, "error", "38", "assetId", "", "isImageAsset", 0), "AppId", appId));
                store.insert("failedTransaction", o("transactionTypeId", 2, "transactionDbName", "asset",
                        "transactionType", "Asset update", "userId", r.s("userId"), "date", Store.now()));
                continue;
            }
            JsonObject a = row == null ? new JsonObject() : row.data;
            merge(a, in, "appId", "error", "errorDate", "offlineEditMode", "appUserIdAllotedto", "Quantity",
                    "allotedUserId", "isStaffOrVisitor", "messageText", "assetId");
            if (in.has("Quantity")) a.add("quantity", in.get("Quantity"));
            if (in.has("allotedUserId")) a.add("appUserIdAllotedTo", in.get("allotedUserId"));
            if (in.has("isStaffOrVisitor")) a.add("isStaffVisitor", in.get("isStaffOrVisitor"));
            if (row == null) a.addProperty("assetId", store.nextId("asset", "assetId"));
            // The app lists only approved assets (finalApprovalStatus 1) whose isSold reads "False".
            if (!a.has("finalApprovalStatus")) a.addProperty("finalApprovalStatus", 1);
            if (!a.has("isSold")) a.addProperty("isSold", "False");
            if (Store.str(a.get("assetCode")).isEmpty()) a.addProperty("assetCode", String.format("AST%05d", a.get("assetId").getAsLong()));
            // The task the entry names: on a swap (1) or replace (2) the asset takes the vendor of
            // the one it takes the place of (referenceId), which leaves it; a pull-out (3) takes it
            // from its vendor; a deploy (4) keeps the vendor sent.
            String task = Store.str(in.get("referenceType"));
            Row old = task.equals("1") || task.equals("2") ? store.find("asset", "assetId", Store.str(in.get("referenceId"))) : null;
            if (old != null) {
                a.add("vendorId", old.data.get("vendorId"));
                old.data.addProperty("vendorId", 0);
                names(old.data);
                store.touch(old);
            }
            if (task.equals("3")) a.addProperty("vendorId", 0);
            a.addProperty("modifiedDate", Store.now());
            names(a);
            if (row == null) row = store.insert("asset", a);
            else store.touch(row);
            String assetId = row.s("assetId");
            for (JsonElement c : arr(in, "custom")) setCustom(assetId, c.getAsJsonObject());
            if (in.has("linkedAssetId")) a.add("linkedAssetId", in.get("linkedAssetId"));
            for (JsonElement c : arr(b, "custom"))
                if (appId.isEmpty() || Store.str(c.getAsJsonObject().get("appId")).equals(appId) || !c.getAsJsonObject().has("appId"))
                    setCustom(assetId, c.getAsJsonObject());
            for (JsonElement l : arr(b, "linkedAsset"))
                if (Store.str(l.getAsJsonObject().get("appId")).equals(appId)) a.add("linkedAssetId", l.getAsJsonObject().get("linkedAssetId"));
            ok.add(number(o("ProcessStatus", 1, "error", "", "assetId", assetId, "isImageAsset", ok.size() == 0 ? 1 : 0), "AppId", appId));
            saved.add(Store.out(row, created ? 1 : 2));
            for (Row i : store.rows("assetImage", i -> i.s("assetId").equals(assetId))) images.add(Store.out(i, 2));
            for (Row c : store.rows("assetCustom", c -> c.s("assetId").equals(assetId))) custom.add(Store.out(c, 2));
            details.add(customDetails(assetId, created ? 1 : 2));
        }
        JsonObject out = env(o("successList", ok, "errorList", failed, "asset", saved, "assetImage", images,
                "customview", custom, "customDetails", details, "transfer", new JsonArray()));
        if (ok.size() == 0) out.addProperty("Message", 38);
        return out;
    }

    private Object transfer(Req r) {
        JsonObject b = r.body();
        JsonArray assets = arr(b, "assets");
        for (JsonElement e : assets)
            if (store.find("asset", "assetId", Store.str(e.getAsJsonObject().get("assetId"))) == null)
                return o("Message", 283, "errorMessage", "Asset " + Store.str(e.getAsJsonObject().get("assetId")) + " was not found", "guidId", "");
        String guid = Store.guid();
        for (JsonElement e : assets) {
            Row row = store.find("asset", "assetId", Store.str(e.getAsJsonObject().get("assetId")));
            JsonObject a = row.data;
            for (String k : new String[]{"locationId", "statusId", "departmentId", "conditionId", "vendorId"})
                if (!r.s(k).isEmpty() && !r.s(k).equals("0")) a.addProperty(k, r.s(k));
            if (b.has("allotedTo")) a.addProperty("appUserIdAllotedTo", r.s("allotedTo").isEmpty() ? "0" : r.s("allotedTo"));
            if (b.has("allotedUpto")) a.addProperty("allotedUpTo", r.s("allotedUpto"));
            if (b.has("remarks")) a.addProperty("remarks", r.s("remarks"));
            a.addProperty("modifiedDate", Store.now());
            names(a);
            store.touch(row);
            for (JsonElement c : arr(b, "custom")) setCustom(row.s("assetId"), c.getAsJsonObject());
            store.insert("transfer", o("transferId", store.nextId("transfer", "transferId"), "assetId", row.s("assetId"),
                    "assetCode", row.s("assetCode"), "assetName", row.s("assetName"), "departmentId", a.get("departmentId"),
                    "locationId", a.get("locationId"), "statusId", a.get("statusId"), "doneBy", r.s("userId"),
                    "allotedId", row.s("appUserIdAllotedTo"), "movementDate", Store.now(), "movementType", "Transfer",
                    "remarks", r.s("remarks"), "guidId", guid));
        }
        return o("Message", 34, "errorMessage", "", "guidId", guid);
    }

    /**
     * Discards or sells the listed assets: each keeps its sale or discard details and is then
     * deleted, so the next /api/TrackingDeletedData read tells the app to drop it.
     */
    private Object discard(Req r) {
        JsonObject b = r.body();
        JsonArray assets = arr(b, "assets");
        Row reason = store.find("reason", "reasonId", r.s("reasonId"));
        boolean sold = r.s("isSold").equalsIgnoreCase("true");
        if (assets.size() == 0 || reason == null || (sold && r.s("soldTo").isEmpty())) return o("Message", 38);
        for (JsonElement e : assets)
            if (store.find("asset", "assetId", Store.str(e.getAsJsonObject().get("assetId"))) == null) return o("Message", 140);
        for (JsonElement e : assets) {
            Row row = store.find("asset", "assetId", Store.str(e.getAsJsonObject().get("assetId")));
            if (row == null) continue; // listed twice
            merge(row.data, o("isSold", sold ? "True" : "False", "isAssetDiscard", sold ? 0 : 1, "soldDate", r.s("discardDate"),
                    "soldTo", r.s("soldTo"), "reason", reason.s("reason"), "remarks", r.s("remarks"), "modifiedDate", Store.now()));
            store.insert("assetDiscard", o("assetId", row.s("assetId"), "userId", r.s("userId"), "isSold", sold,
                    "reasonId", r.s("reasonId"), "discardDate", r.s("discardDate"), "soldTo", r.s("soldTo"),
                    "salePrice", r.s("salePrice"), "remarks", r.s("remarks"), "date", Store.now()));
            store.delete(row);
        }
        return o("Message", 34);
    }

    // ---- files ---------------------------------------------------------------------------------

    private Reply file(String path) {
        byte[] bytes = store.files.get(java.net.URLDecoder.decode(path, java.nio.charset.StandardCharsets.UTF_8));
        if (bytes == null) return Reply.json(404, o("message", "Not found"));
        return new Reply(200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
    }

    JsonObject storeFile(Part p, String ref, String column, String referenceId) {
        long id = store.nextId("file", "FileId");
        String path = "uploads/" + id + "/" + p.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(path, p.bytes);
        return store.insert("file", o("FileId", id, "FileName", p.fileName, "FilePath", path, "ColumnName", column,
                "ReferenceCode", ref, "ReferenceId", referenceId)).data;
    }

    JsonArray filesOf(String ref) {
        return all(store.rows("file", f -> f.s("ReferenceCode").equals(ref)));
    }

    /** The attachment reference code kept in one column of a row, made on first use. */
    String refOf(Row row, String column) {
        if (row.s(column).isEmpty()) {
            row.data.addProperty(column, Store.guid());
            store.touch(row);
        }
        return row.s(column);
    }

    private boolean deleteFile(String id) {
        Row f = store.find("file", "FileId", id);
        if (f == null) return false;
        store.files.remove(f.s("FilePath"));
        store.delete(f);
        return true;
    }

    private void files() {
        // The service's sign-up page (www.tracker-service.example/signup/), which the login screen opens.
        on("GET", "/signup/", r -> file("site/signup.html"));
        on("POST", "/api/SaveFile", r -> {
            String ref = r.s("referenceCode").isEmpty() ? Store.guid() : r.s("referenceCode");
            long appId = r.n("appId");
            JsonArray out = new JsonArray();
            for (Part p : r.parts)
                if (p.fileName != null) {
                    JsonObject f = storeFile(p, ref, p.name, r.s("appId"));
                    out.add(o("AppId", appId, "FileName", f.get("FileName"), "FilePath", f.get("FilePath"),
                            "Key", f.get("FileId"), "Message", 34, "ReferenceCode", ref));
                }
            if (out.size() == 0) out.add(o("AppId", appId, "Message", 38, "ReferenceCode", ref));
            return out;
        });
        on("POST", "/api/FileAttachement", r -> {
            String ref = r.s("referenceCode").isEmpty() ? Store.guid() : r.s("referenceCode");
            JsonArray out = new JsonArray();
            for (Part p : r.parts)
                if (p.fileName != null) {
                    JsonObject f = storeFile(p, ref, r.s("columnControlId"), r.s("referenceId"));
                    out.add(o("FileName", f.get("FileName"), "FilePath", f.get("FilePath"), "FileId", f.get("FileId"),
                            "ColumnName", f.get("ColumnName"), "ReferenceCode", ref));
                }
            // The upload for one custom column of an asset is parsed as VendorDetailsResponse.
            if (!r.s("columnControlId").isEmpty()) {
                Row a = store.find("asset", "assetId", r.s("referenceId"));
                String key = name("customField", "columnControlId", r.s("columnControlId"), "keyName");
                if (a != null) setCustom(a.s("assetId"), o("keyName", key.isEmpty() ? r.s("columnControlId") : key, "keyValue", ref));
                return o("MessageCode", out.size() > 0 ? 34 : 38, "referenceCode", ref);
            }
            return out;
        });
        on("GET", "/api/FileAttachement/{x}", r -> filesOf(r.path.substring(r.path.lastIndexOf('/') + 1)));
        on("DELETE", "/api/FileAttachement/{x}", r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            Row f = store.find("file", "FileId", id);
            String ref = f == null ? "" : f.s("ReferenceCode");
            deleteFile(id);
            return filesOf(ref);
        });
        on("POST", "/api/file", r -> o("Message", deleteFile(r.s("fileAttachmentId")) ? 34 : 38));
        on("POST", "/api/fileSave", r -> {
            String ids = r.s("assetId");
            for (Part p : r.parts) {
                if (p.fileName == null) continue;
                if (p.name.equals("Image") && r.s("mode").equals("2")) {
                    for (String id : ids.split(",")) {
                        Row a = store.find("asset", "assetId", id.trim());
                        if (a == null) continue;
                        JsonObject f = storeFile(p, refOf(a, "fileAttachmentPath"), "Image", id.trim());
                        String url = baseUrl + "/files/" + f.get("FilePath").getAsString();
                        a.data.addProperty("assetImage", url);
                        store.touch(a);
                        store.insert("assetImage", o("assetId", a.s("assetId"), "image", f.get("FilePath"), "assetImageUrl", url));
                    }
                } else if (!r.s("guidId").isEmpty()) {
                    storeFile(p, r.s("guidId"), p.name, ids);
                } else if (r.s("isTicket").equals("1") || r.s("isActivity").equals("1")) {
                    boolean ticket = r.s("isTicket").equals("1");
                    Row t = ticket ? store.find("ticket", "ticketId", ids) : store.find("activity", "activityHistoryId", ids);
                    if (t != null) storeFile(p, refOf(t, ticket ? "guidId" : "activityReferenceCode"), p.name, ids);
                } else {
                    for (String id : ids.split(",")) {
                        Row a = store.find("asset", "assetId", id.trim());
                        if (a != null) storeFile(p, refOf(a, "fileAttachmentPath"), p.name, id.trim());
                    }
                }
            }
            return o("Message", 34);
        });
        on("PUT", "/api/activityUpdateFile", r -> {
            Row act = store.find("activity", "activityHistoryId", r.s("referenceCode"));
            if (act == null) return o("MessageCode", 38);
            String ref = refOf(act, "activityReferenceCode");
            for (Part p : r.parts) if (p.fileName != null) storeFile(p, ref, r.s("moduleMetaDataId"), act.s("activityHistoryId"));
            return o("MessageCode", 34);
        });
    }
}
