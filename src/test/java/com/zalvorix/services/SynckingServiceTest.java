/*
 * Runs SynckingService against an HTTP server on the loopback address that answers each
 * master-data path from REPLIES and records every request in REQUESTS. setUp stores a login token
 * and base URL, starts the server once per process, and clears both collections and all database
 * tables before every test. sync() starts the service with a Messenger and pumps the main looper
 * until a progress message reaches 100. After that, each test checks progress, row counts, the
 * markers sent on the next sync, or tables reshaped and upgraded between syncs.
 */
package com.zalvorix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.sun.net.httpserver.HttpServer;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetAppDb;
import com.zalvorix.database.AssetDbAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import simplifii.framework.utility.Preferences;

/** A sync against a local server that answers each master-data path with its JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SynckingServiceTest {

    /** Reply body per path; other paths get an empty list reply. Requests as "path?query". */
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    /**
     * The server's handler thread writes this list while the test thread reads it, so a
     * copy-on-write list is used.
     */
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    /**
     * Static so that one server serves every test in the process; it is never stopped.
     */
    private static HttpServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Preferences.initSharedPreferences(app);
        Preferences.saveData("token_type", "bearer");
        Preferences.saveData("token", "t1");
        Preferences.saveData("userId", "1");
        // Only the first test binds a port; later tests reuse the running server.
        if (server == null) {
            // The URLs take the stored host once per process, so the server stays on that port.
            try (ServerSocket free = new ServerSocket(0)) {
                // Port 0 asks the system for a free port. The socket closes at the end of the try
                // so that the HttpServer can bind the same port.
                Preferences.saveData("BaseUrl", "http://127.0.0.1:" + free.getLocalPort());
            }
            // The port is read back from BASE_URL rather than from the saved preference, so the
            // server listens wherever the URLs actually point.
            int port = URI.create(AppConstant.PAGE_URLS.BASE_URL).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // getQuery() is null for a request without a query, which records the request as
                // "path?null".
                REQUESTS.add(path + "?" + exchange.getRequestURI().getQuery());
                // Paths without a reply get an envelope with no list and a maxReturnResponseId of
                // 5.
                byte[] body = REPLIES.getOrDefault(path, envelope("", 5))
                        .getBytes(StandardCharsets.UTF_8);
                // A positive length sends a fixed-length body, so the exact byte count of the
                // UTF-8 reply must be given.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        // Replies and recorded requests are reset on every run, after the server check, so no test
        // sees another test's setup.
        REPLIES.clear();
        REQUESTS.clear();
        AssetDbAdapter.getInstance(app).clearAllTables();
    }

    /**
     * lists is pasted in front of "Message", so a non-empty value must be one or more JSON members
     * ending in a comma. envelope("", 5) gives an object with only the fixed members and
     * maxReturnResponseId 5.
     */
    private static String envelope(String lists, int maxReturnResponseId) {
        return "{" + lists + "\"Message\":34,\"error\":\"\",\"maxReturnResponseId\":" + maxReturnResponseId
                + ",\"maxReturnModifiedDate\":\"2026-03-04T05:06:07.000\"}";
    }

    /** Starts the service as the progress screen does and returns the last progress message. */
    private Bundle sync() throws InterruptedException {
        List<Bundle> messages = new ArrayList<>();
        // The handler runs on the main looper, so messages are only collected while the loop below
        // idles it.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.getData());
            }
        };
        Intent intent = new Intent(app, SynckingService.class);
        // The caller and messenger extras make the service report its progress back through the
        // handler.
        intent.putExtra("caller", "ProgressActivity");
        intent.putExtra("messenger", new Messenger(handler));
        intent.putExtra("failedServices", new ArrayList<String>());
        Robolectric.buildService(SynckingService.class, intent).create().startCommand(0, 1);
        // Runs at most 3000 rounds of 10 ms, about 30 seconds. Each round idles the main looper so
        // posted progress messages reach the handler, and the loop stops once the latest message
        // reports 100 or more.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!messages.isEmpty() && messages.get(messages.size() - 1).getInt("progress") >= 100)
                break;
            Thread.sleep(10);
        }
        // If no message arrived, index -1 throws and the test fails here.
        return messages.get(messages.size() - 1);
    }

    private int count(String table) {
        // count(*) always yields one row, so moveToFirst lands on it. The table name is
        // concatenated straight into the SQL.
        try (Cursor c = AssetDbAdapter.getWritableDatabase().rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void syncStoresTheMasterDataAndReachesHundredPercent() throws Exception {
        // Two locations, two categories and three assets produce the row counts checked below;
        // every other path gets the empty default reply.
        REPLIES.put("/api/locationMaster", envelope("\"locationList\":["
                + "{\"locationId\":1,\"locationName\":\"Head Office\",\"parentLocationId\":0,\"status\":1,\"dataMode\":1,\"level\":1},"
                + "{\"locationId\":2,\"locationName\":\"Warehouse\",\"parentLocationId\":1,\"status\":1,\"dataMode\":1,\"level\":2}],", 5));
        REPLIES.put("/api/category", envelope("\"categoryList\":["
                + "{\"categoryId\":1,\"categoryName\":\"IT Equipment\",\"parentCategoryId\":0,\"status\":1,\"dataMode\":1},"
                + "{\"categoryId\":2,\"categoryName\":\"Laptop\",\"parentCategoryId\":1,\"status\":1,\"dataMode\":1}],", 5));
        REPLIES.put("/api/assetDataSync", envelope("\"asset\":["
                + "{\"assetId\":1,\"assetCode\":\"AST1\",\"assetName\":\"Laptop 14\",\"categoryId\":2,\"locationId\":1,\"statusId\":1,\"dataMode\":1},"
                + "{\"assetId\":2,\"assetCode\":\"AST2\",\"assetName\":\"Projector\",\"categoryId\":1,\"locationId\":2,\"statusId\":1,\"dataMode\":1},"
                + "{\"assetId\":3,\"assetCode\":\"AST3\",\"assetName\":\"Printer\",\"categoryId\":1,\"locationId\":2,\"statusId\":1,\"dataMode\":1}],", 5));

        Bundle last = sync();

        assertEquals(100, last.getInt("progress"));
        // The last message should count every service as done and list none as failed, and the
        // login flag should still be set after the sync.
        assertEquals(SynckingService.TOTAL_SERVICE, last.getInt("progressSeekBar"));
        assertTrue(last.getStringArrayList("failedServices").isEmpty());
        assertTrue(Preferences.isUserLoggerIn());
        assertEquals(2, count("location"));
        assertEquals(2, count("category"));
        assertEquals(3, count("viewAsset"));
    }

    @Test
    public void secondSyncSendsTheStoredMarkers() throws Exception {
        // locationMaster answers 7 while every other path answers the default 5, so its markers
        // can be told apart.
        REPLIES.put("/api/locationMaster", envelope("\"locationList\":[],", 7));
        sync();
        sync();

        List<String> sent = new ArrayList<>();
        for (String request : REQUESTS)
            if (request.startsWith("/api/locationMaster?"))
                sent.add(request);
        assertEquals(2, sent.size());
        // The first sync has no stored markers and sends 0 with an empty date. The second sync
        // sends back the 7 and the modified date that the first reply returned.
        assertTrue(sent.get(0), sent.get(0).contains("maxResponseId=0&lastUpdatedDate=&"));
        assertTrue(sent.get(1), sent.get(1).contains("maxResponseId=7&lastUpdatedDate=2026-03-04T05:06:07.000&"));
    }

    @Test
    public void anInstallUpdatedFromVersion26KeepsItsAssetsAndStoresTheItems() throws Exception {
        REPLIES.put("/api/assetDataSync", envelope("\"asset\":["
                + "{\"assetId\":1,\"assetCode\":\"AST1\",\"assetName\":\"Laptop 14\",\"categoryId\":2,\"locationId\":1,\"statusId\":1,\"dataMode\":1}],", 5));
        sync();
        // The tables as version 26 left them: item without the columns of version 27, and
        // assetLocation appended to viewAsset by an ALTER statement.
        SQLiteDatabase db = AssetDbAdapter.getWritableDatabase();
        // item is recreated with only four columns.
        db.execSQL("DROP TABLE item");
        db.execSQL("CREATE TABLE item (itemId INTEGER primary key, itemName VARCHAR, status INTEGER, dataMode INTEGER)");
        // Dropping and re-adding assetLocation moves it to the end of viewAsset, because ADD
        // COLUMN appends.
        db.execSQL("ALTER TABLE viewAsset DROP COLUMN assetLocation");
        db.execSQL("ALTER TABLE viewAsset ADD COLUMN assetLocation varchar");

        // The upgrade from 26 to 28 must keep the AST1 row with category 2, location 1 and status
        // 1, as the first sync stored them.
        AssetAppDb.getInstance(app).onUpgrade(db, 26, 28); // the app's update opens the database
        try (Cursor c = db.rawQuery("select assetCode, categoryId, locationId, statusId from viewAsset", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("AST1", c.getString(0));
            assertEquals(2, c.getInt(1));
            assertEquals(1, c.getInt(2));
            assertEquals(1, c.getInt(3));
        }

        // With assetDataSync back on the default reply, the new data in the second sync is one
        // item. That item carries partCode, price, unitId and categoryId, which the four-column
        // item table lacked before the upgrade.
        REPLIES.remove("/api/assetDataSync");
        REPLIES.put("/api/item", envelope("\"itemList\":["
                + "{\"itemId\":1,\"itemName\":\"Power Supply\",\"partCode\":\"PS-01\",\"price\":40,\"unitId\":1,\"categoryId\":1,\"status\":1,\"dataMode\":1}],", 5));
        sync();
        assertEquals(1, count("item"));
    }
}
