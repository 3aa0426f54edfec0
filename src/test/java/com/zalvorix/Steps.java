/*
 * Builds the user-level actions the job tests call: seeding and starting the server, reading its
 * state over HTTP with the saved login token, sending the app's own requests, and driving screens
 * by finding views by text, hint or tag and tapping them. Screens opened through open() stay off a
 * window, so lists are measured and laid out by hand at 1080 px wide before their rows can be
 * found. Results from pickers and the camera are handed back to the calling screen here, because
 * Robolectric does not deliver them. Waits go through AppHarness.waitFor, so they move the main
 * looper and fail with AssertionError when their limit passes.
 */
package com.zalvorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.activities.AddAssetsActivity;
import com.zalvorix.activities.AppSettingsActivity;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.activities.AuditActivity;
import com.zalvorix.activities.AuditNameActivity;
import com.zalvorix.activities.HomeActivity;
import com.zalvorix.constants.AppConstant;
import com.zalvorix.database.AssetDbAdapter;
import com.zalvorix.utils.ApiRequestGenerator;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import simplifii.framework.asyncmanager.HttpParamObject;
import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.utility.Preferences;

/**
 * The steps the job tests share, beside AppHarness: the server's setup, what the server holds, the
 * app's own requests, and what a user does on the screens.
 */
public final class Steps {
    private Steps() {
    }

    /** Starts the stand-in server of this test JVM from stubs/server/seed.json changed as given. */
    public static void startWith(Consumer<JsonObject> change) throws Exception {
        // The change only takes effect before the server starts; once the URL property is set,
        // change is never called.
        if (System.getProperty("standin.baseUrl") == null) {
            JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
            change.accept(seed);
            // createTempFile gives each JVM its own file name; the target directory must already
            // exist.
            Path file = Files.createTempFile(Path.of("target"), "seed", ".json");
            Files.writeString(file, seed.toString());
            // Set before AppHarness.baseUrl below starts the server in this same JVM.
            System.setProperty("standin.seed", file.toString());
        }
        AppHarness.baseUrl();
    }

    /** Adds (or sets) an app setting row of the organisation. */
    public static void appSetting(JsonObject seed, String code, String value) {
        JsonObject row = new JsonObject();
        // The id is the table's current size plus 100, e.g. 5 rows give 105 and the next call 106.
        // The row is always appended.
        row.addProperty("appSettingId", seed.getAsJsonObject("tables").getAsJsonArray("appSetting").size() + 100);
        row.addProperty("appSettingCode", code);
        row.addProperty("appSettingValue", value);
        row.addProperty("description", code);
        seed.getAsJsonObject("tables").getAsJsonArray("appSetting").add(row);
    }

    private static HttpURLConnection connect(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHarness.baseUrl() + path).openConnection();
        // The header is sent even with an empty token, as "bearer " alone.
        c.setRequestProperty("Authorization", "bearer " + token);
        return c;
    }

    /** A GET to the stand-in server with the logged-in user's token. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        // The token is the one the login saved; with no login the default empty string is sent.
        HttpURLConnection c = connect(pathAndQuery, Preferences.getData("token", ""));
        // getInputStream throws IOException on an error status, so a failing GET reaches the
        // caller as an exception, not as JSON.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The stand-in's status code for a call made with the given token (a POST sends {}), or -1. */
    public static int call(String method, String path, String token) throws Exception {
        HttpURLConnection c = connect(path, token);
        c.setRequestMethod(method);
        // Only a POST gets a body; other methods send none.
        if (method.equals("POST")) {
            c.setDoOutput(true);
            c.getOutputStream().write("{}".getBytes());
        }
        try {
            // Error statuses such as 401 come back as numbers; only a failed connection or
            // unreadable reply reaches the catch and gives -1.
            return c.getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * The HTML page at the URL, fetched as a web view loads it (no token); an IOException when
     * the reply is not a page.
     */
    public static String page(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // String.valueOf turns a missing content type into "null", so the check fails instead of
        // throwing; the prefix test also accepts a type with a charset after it.
        if (c.getResponseCode() != 200 || !String.valueOf(c.getContentType()).startsWith("text/html"))
            throw new IOException(url + ": " + c.getResponseCode() + " " + c.getContentType());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The server's current record of the asset whose key has this value, or null (read through its asset-view call). */
    public static JsonObject serverAsset(String key, String value) throws Exception {
        // Scans the whole asset array; assets without the key are skipped and the first match
        // wins.
        for (JsonElement e : get("/api/assetViewV1?maxResponseId=0&lastUpdatedDate=").getAsJsonArray("asset"))
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Waits until the server's asset whose key has this value holds field = expected. */
    public static void waitForServer(String key, String value, String field, String expected) throws InterruptedException {
        // Each poll makes a fresh GET; its checked exceptions are rethrown unchecked, since a
        // BooleanSupplier cannot throw them.
        AppHarness.waitFor(() -> {
            try {
                JsonObject a = serverAsset(key, value);
                // Compared as strings, so a numeric field 5 matches "5".
                return a != null && a.has(field) && expected.equals(a.get(field).getAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
    }

    /** The bytes at a URL of the stand-in, fetched with the logged-in user's token. */
    public static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Takes a whole URL rather than a path under baseUrl, with the same token as get().
        c.setRequestProperty("Authorization", "bearer " + Preferences.getData("token", ""));
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The reply of one of the app's requests, sent as the app sends it. */
    public static JSONObject send(HttpParamObject request) throws Exception {
        // Changes the caller's request: with no class type the reply is expected back as raw text,
        // which the cast below takes as a String.
        request.setClassType(null);
        return new JSONObject((String) ServiceFactory.getInstance(RuntimeEnvironment.getApplication(), 0).getData(request));
    }

    /** Raises a ticket on the server as the add-ticket screens post it. */
    public static JSONObject raiseTicket(String json) throws Exception {
        return send(ApiRequestGenerator.ticketData(null, json, null, AppConstant.PAGE_URLS.SAVE_TICKET));
    }

    /** The first open ticket whose number or description holds the text, as the pending list gets it. */
    public static JSONObject pendingTicket(String text) throws Exception {
        // getJSONObject(0) throws JSONException when no ticket matches, so an empty list fails the
        // test at once.
        return send(ApiRequestGenerator.getPendingData(null, AppConstant.PAGE_URLS.TICKET_DATA, 0, text, "", "", "", "", "",
                "", "", "", "", "", "", "", null)).getJSONArray("ticketDetailsList").getJSONObject(0);
    }

    /**
     * Creates and resumes the screen of an intent the app built. The screen is not attached to a
     * window, so that home's endless badge animation does not keep the looper busy.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Stops before visible(), which keeps the screen off a window, unlike AppHarness.start's
        // setup().
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
    }

    /** Home, opened as {@link #open} opens a screen. */
    public static HomeActivity home() {
        return open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** Taps home's tile with this caption once the server's tiles are shown. */
    public static void tapTile(HomeActivity home, String caption) throws InterruptedException {
        View tiles = home.findViewById(R.id.list_translation);
        AppHarness.waitFor(() -> {
            // The tiles come from the server later, and the unattached screen never lays itself
            // out; measuring and laying out at 1080 by 4000 px on each poll lets the list build
            // its child views.
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1080, 4000);
            return withText(tiles, caption) != null;
        }, 20);
        // tap walks up to the clickable ancestor, since the caption's own text view has no
        // listener.
        tap(withText(tiles, caption));
    }

    /** Home, then its drawer row with this tag: the screen the row opens, opened as {@link #open} opens a screen. */
    public static Activity fromDrawer(String tag) throws Exception {
        HomeActivity home = home();
        // Cleared so the intent read below is the one the drawer row started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapRow(home.findViewById(R.id.navigation_listview), tag);
        // One second of looper time runs the work the tap posted before the intent is read.
        AppHarness.idleFor(Duration.ofSeconds(1));
        // When the row started nothing this is null, and the next line throws
        // NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // Runs what the new screen posted while it was created.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The add-asset form, opened from home's add button, its fields built. */
    public static AddAssetsActivity addAssetForm() throws InterruptedException {
        home().findViewById(R.id.add_asset).performClick();
        // The cast fails if the add button started some other screen first.
        AddAssetsActivity form = (AddAssetsActivity) AppHarness.next();
        // The form's fields are built after create, so the wait is for their input layout to
        // appear.
        AppHarness.waitFor(() -> form.findViewById(R.id.layout_text_input_layout) != null, 10);
        return form;
    }

    /** The asset list, opened as the home tile opens it, with its menu built. */
    public static AssetViewActivity assetList() throws InterruptedException {
        // Built directly rather than from home, and attached to a window by setup().
        AssetViewActivity list = Robolectric.buildActivity(AssetViewActivity.class).setup().get();
        AppHarness.waitFor(() -> list.searchView != null, 10);
        return list;
    }

    /**
     * Waits until the app has settled, as a user waits for a screen to finish loading: no request
     * of the app running or queued and nothing due on the main looper, for 100 ms on end.
     */
    public static void settle() throws InterruptedException {
        // The app's requests run on AsyncTask's shared pool, a ThreadPoolExecutor, so its active
        // count and queue show whether one is still in flight.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // A one-element array lets the lambda keep its count across polls.
        int[] quiet = {0};
        AppHarness.waitFor(() -> {
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            // Any busy poll resets the count to 0; ten idle polls in a row, 10 ms apart under
            // waitFor, make the 100 ms.
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 10;
        }, 20);
    }

    /** Types the text into the screen's text box with this id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The first view under root that shows exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares characters, so styled text matches too; the search is depth-first
        // in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The text box under root whose shown field label (its TextInputLayout's hint) is this text, or null. */
    public static EditText withHint(View root, String hint) {
        // Layouts that aren't shown are passed over, so a field in a hidden section is never
        // returned.
        if (root instanceof TextInputLayout && root.isShown() && hint.contentEquals(String.valueOf(((TextInputLayout) root).getHint())))
            return ((TextInputLayout) root).getEditText();
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        return null;
    }

    /** True when a view under root shows exactly this text on screen (it and its parents visible). */
    public static boolean shows(View root, String text) {
        // Depth-first; returns at the first shown match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the view as a user would: on it, or on the nearest view around it that takes clicks. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // If no view up the chain has a click listener, the topmost one is clicked anyway and
        // nothing happens.
        view.performClick();
    }

    /**
     * Taps the view and returns the OTP that the stand-in sends on that tap for the reference
     * ("2/" and the ticket's id for a ticket); the stand-in prints the message it sends.
     */
    public static String otpOnTap(View view, String reference) throws InterruptedException {
        // The server runs in this JVM and prints to System.out, so swapping it for a buffer
        // catches its message from any thread.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // The reference goes into the pattern as it is; the matcher starts on empty input and is
        // reset to the whole buffer on each poll, so a message printed early is found as well.
        Matcher sent = Pattern.compile("OTP for reference " + reference + ": (\\d+)").matcher("");
        try {
            view.performClick();
            AppHarness.waitFor(() -> sent.reset(printed.toString()).find(), 20);
        } finally {
            // Restored even when the wait times out, so later output is not lost to the buffer.
            System.setOut(out);
        }
        // group(1) reads the last successful find, the digits of the OTP.
        return sent.group(1);
    }

    /** Taps the row of a list whose tag (the screens' untranslated row name) is given. */
    public static View tapRow(ListView list, String tag) {
        // Each row is built fresh from the adapter with no recycled view, only to read its tag.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (tag.equals(row.getTag())) {
                // Fires the list's item-click listener with position and id both set to i.
                list.performItemClick(row, i, i);
                return row;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    /** Taps the positive button of the confirmation dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the item with this text in the dialog on screen. */
    public static void chooseInDialog(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an AndroidX or a platform AlertDialog; any other dialog type
        // fails the cast.
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // Items are compared by their String.valueOf; the click passes a null view, so
                // only the position reaches the listener.
                items.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no dialog item " + text);
    }

    /**
     * Taps the field that opens a picker (at once, or on the server's reply), taps the entry with this
     * title in the picker the app opened, and hands the picker's result back to the caller as Android would.
     */
    public static void pick(Activity caller, View field, String title) throws InterruptedException {
        Activity picker = picker(field, title);
        tap(withText(picker.findViewById(R.id.recycler_view), title));
        // Robolectric does not send a finished activity's result to its caller, so the picker's
        // code and data are delivered here, its starting intent serving as the request.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** As {@link #pick}, for a picker whose entries have boxes: ticks the entry's box and submits. */
    public static void tick(Activity caller, View field, String title) throws InterruptedException {
        Activity picker = picker(field, title);
        // The box is looked up in the title text's parent, the entry's row.
        View box = ((View) withText(picker.findViewById(R.id.recycler_view), title).getParent()).findViewById(R.id.check_box);
        // Fails before any click when the entry shows no box.
        if (!box.isShown()) throw new AssertionError("no box to tick for " + title);
        box.performClick();
        // Submits through the picker's options menu item.
        shadowOf(picker).clickMenuItem(R.id.action_submit);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the field and returns the picker it opened once the entry with this title is drawn. */
    private static Activity picker(View field, String title) throws InterruptedException {
        field.performClick();
        Activity picker = AppHarness.awaitNext(10);
        View list = picker.findViewById(R.id.recycler_view);
        AppHarness.waitFor(() -> {
            // Width EXACTLY 1080 and height AT_MOST 4000; layout repeats on each poll because
            // entries arrive after the picker opens.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return withText(list, title) != null;
        }, 10);
        return picker;
    }

    /**
     * The camera's part in a capture the screen asked for: a photo of one colour written to the
     * file the app named, then the result handed back as Android would.
     */
    public static void takePhoto(Activity screen, int color) throws IOException {
        Intent capture;
        do capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // One colour at 800 by 600, so tests can tell photos apart by colour.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // Written through the content resolver to the EXTRA_OUTPUT URI the app put on the intent.
        try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No result data: the app reads the photo from the file it named.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Searches the asset list as a user submits the search box, and waits for the rows. */
    public static void search(AssetViewActivity list, String text, int rows) throws InterruptedException {
        // Passing true fires the search box's submit listener, as the keyboard's search key does.
        list.searchView.setQuery(text, true);
        // Waits for this exact count, so a search that returns more or fewer rows times out.
        AppHarness.waitFor(() -> list.assetsList.size() == rows, 10);
    }

    /** Long-presses a row of the asset list (selects it). */
    public static void select(AssetViewActivity list, int row) {
        ListView view = list.findViewById(R.id.list_view_assets);
        // Calls the long-click listener directly with a null view; position and id are both the
        // row.
        view.getOnItemLongClickListener().onItemLongClick(view, null, row, row);
    }

    /** The host's network state, as the app reads it (simplifii's Util.isConnectingToInternet). */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info makes the manager report no network; connected sets a Wi-Fi network in
        // state CONNECTED.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Home's Pending Audit tile, then the started audit of this name downloaded and opened. */
    public static AuditNameActivity openAudit(String name) throws Exception {
        HomeActivity home = home();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapTile(home, "Pending Audit");
        AuditActivity audits = (AuditActivity) AppHarness.awaitNext(20);
        // The started list is filled from the server's reply after the screen opens.
        AppHarness.waitFor(() -> audits.auditListStarted != null, 10);
        ListView list = audits.findViewById(R.id.list_audit_started);
        int row = 0;
        while (!name.equals(audits.auditListStarted.get(row).getAuditName())) row++;
        int auditId = audits.auditListStarted.get(row).getAuditId();
        // Builds the row's view only to click its download icon.
        list.getAdapter().getView(row, null, list).findViewById(R.id.audit_download_image).performClick();
        // Opens the audit only once its record is in the local database.
        AppHarness.waitFor(() -> AssetDbAdapter.getInstance(home).getAuditDetailbyId(auditId) != null, 20);
        list.performItemClick(null, row, row);
        return (AuditNameActivity) AppHarness.next();
    }

    /** Home's drawer, its "Setting" row: the settings screen with its rows. */
    public static AppSettingsActivity settings() throws Exception {
        AppSettingsActivity settings = (AppSettingsActivity) fromDrawer("Setting");
        ListView rows = settings.findViewById(R.id.setting_list);
        // The adapter is set once the settings rows are loaded.
        AppHarness.waitFor(() -> rows.getAdapter() != null, 10);
        return settings;
    }

    /** The status the server's details of the audit give the asset shown as "code~~name", or null. */
    public static String auditStatus(int auditId, String code) {
        try {
            for (JsonElement e : get("/api/auditDetail?auditId=" + auditId).getAsJsonArray("auditDetails"))
                if (e.getAsJsonObject().get("displayName").getAsString().startsWith(code + "~~"))
                    return e.getAsJsonObject().get("status").getAsString();
            return null;
        } catch (Exception e) {
            // Wrapped unchecked, so the method can run inside a waitFor condition.
            throw new IllegalStateException(e);
        }
    }
}
