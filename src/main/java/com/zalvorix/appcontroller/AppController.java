/*
 * Sets up app-wide state when the process starts: enables vector drawables from resources,
 * installs multidex, then initialises the shared preferences helper and the asset database with
 * this application as context. It can also copy the local database file to external storage.
 */
package com.zalvorix.appcontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.zalvorix.database.AssetDbAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import simplifii.framework.utility.Preferences;

public class AppController extends MultiDexApplication {

    public static String sDefSystemLanguage;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        MultiDex.install(this);
        Preferences.initSharedPreferences(this);
        AssetDbAdapter.initDatabase(this);
    }


    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        super.createConfigurationContext(overrideConfiguration);
        // Database initialisation runs again each time a configuration context is created, and the
        // method returns the application context.
        AssetDbAdapter.initDatabase(this);
        return getApplicationContext();
    }

    /**
     * Copies the local database file to external storage.
     */
    public void pullDatabase() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                // The path is built from the package name, so a package p gives
                // /data/data/p/databases/ZalvoRixDb.
                String currentDBPath = "/data/data/" + getPackageName()+ "/databases/"
                        + "ZalvoRixDb";
                File currentDB = new File(currentDBPath);
                // The copy goes to copydb_name.db at the root of external storage. It is only made
                // when that storage is writable and the source file exists.
                File backupDB = new File(sd, "copydb_name.db");
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies src.size() bytes from position 0 in one call, and both
                    // channels are closed after it returns.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {

        }
    }
}
