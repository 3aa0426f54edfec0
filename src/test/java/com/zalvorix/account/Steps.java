package com.zalvorix.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvorix.AppHarness;
import com.zalvorix.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

/** The steps of a user and of the server's setup that the job tests here share. */
final class Steps {
    private Steps() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the row of a list whose tag (the screens' untranslated row name) is given. */
    static View tapRow(ListView list, String tag) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (tag.equals(row.getTag())) {
                list.performItemClick(row, i, i);
                return row;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    /**
     * Creates and resumes the screen of an intent the app built. The screen is not attached to a
     * window, so that home's endless badge animation does not keep the looper busy.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
    }

    static HomeActivity home() {
        return open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** Starts the stand-in server of this test JVM from stubs/server/seed.json changed as given. */
    static void startWith(Consumer<JsonObject> change) throws Exception {
        if (System.getProperty("standin.baseUrl") == null) {
            JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
            change.accept(seed);
            Path file = Files.createTempFile(Path.of("target"), "seed", ".json");
            Files.writeString(file, seed.toString());
            System.setProperty("standin.seed", file.toString());
        }
        AppHarness.baseUrl();
    }

    /** Adds (or sets) an app setting row of the organisation. */
    static void appSetting(JsonObject seed, String code, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("appSettingId", seed.getAsJsonObject("tables").getAsJsonArray("appSetting").size() + 100);
        row.addProperty("appSettingCode", code);
        row.addProperty("appSettingValue", value);
        row.addProperty("description", code);
        seed.getAsJsonObject("tables").getAsJsonArray("appSetting").add(row);
    }
}
