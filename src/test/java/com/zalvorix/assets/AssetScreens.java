package com.zalvorix.assets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.activities.AssetViewActivity;
import com.zalvorix.models.assetfields.SectionFields;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import simplifii.framework.utility.Preferences;

/** What the asset job tests do on the screens: find and tap views, pick from pickers, read the server's assets. */
final class AssetScreens {
    private AssetScreens() {
    }

    /** Waits until the server's asset whose key has this value holds field = expected. */
    static void waitForServer(String key, String value, String field, String expected) throws InterruptedException {
        AppHarness.waitFor(() -> {
            try {
                JsonObject a = serverAsset(key, value);
                return a != null && a.has(field) && expected.equals(a.get(field).getAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 20);
    }

    /** The asset list, opened as the home tile opens it, with its menu built. */
    static AssetViewActivity assetList() throws InterruptedException {
        AssetViewActivity list = org.robolectric.Robolectric.buildActivity(AssetViewActivity.class).setup().get();
        AppHarness.waitFor(() -> list.searchView != null, 10);
        return list;
    }

    /** Searches the list as a user submits the search box, and waits for the rows. */
    static void search(AssetViewActivity list, String text, int rows) throws InterruptedException {
        list.searchView.setQuery(text, true);
        AppHarness.waitFor(() -> list.assetsList.size() == rows, 10);
    }

    /** Long-presses a row of the list (selects it). */
    static void select(AssetViewActivity list, int row) {
        ListView view = list.findViewById(com.zalvorix.R.id.list_view_assets);
        view.getOnItemLongClickListener().onItemLongClick(view, null, row, row);
    }

    /** Taps the item with this text in the dialog on screen. */
    static void chooseInDialog(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                return;
            }
        throw new AssertionError("no dialog item " + text);
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The text box of the form field with this control id (views tagged with their SectionFields). */
    static EditText field(View root, String controlId) {
        if (root.getTag() instanceof SectionFields && controlId.equals(((SectionFields) root.getTag()).getSectionControlId()))
            return firstEditText(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i), controlId);
                if (found != null) return found;
            }
        return null;
    }

    private static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Taps the field that opens a picker, taps the entry with this title in the picker the app
     * opened, and hands the picker's result back to the caller as Android would.
     */
    static void pick(Activity caller, View field, String title) throws InterruptedException {
        field.performClick();
        Activity picker = AppHarness.next();
        View list = picker.findViewById(com.zalvorix.R.id.recycler_view);
        AppHarness.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return withText(list, title) != null;
        }, 10);
        View tap = withText(list, title);
        while (!tap.hasOnClickListeners() && tap.getParent() instanceof View) tap = (View) tap.getParent();
        tap.performClick();
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The server's current record of the asset whose key has this value, or null (read through its asset-view call). */
    static JsonObject serverAsset(String key, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHarness.baseUrl() + "/api/assetViewV1?maxResponseId=0&lastUpdatedDate=").openConnection();
        c.setRequestProperty("Authorization", Preferences.getData("token_type", "") + " " + Preferences.getData("token", ""));
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : reply.getAsJsonArray("asset"))
                if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
