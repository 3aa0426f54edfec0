/*
 * Launches the app from its launcher against the test server and follows every screen it opens
 * until none is queued. The last screen's window is then drawn into a bitmap and saved as a PNG
 * named after the activity class.
 */
package com.zalvorix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): the stand-in server, then the manifest's launcher under Robolectric; the app
 * routes, and the screen it shows is saved to target/screens/. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Starts the server before launch, so the app's first requests reach it.
        System.out.println("Stand-in server: " + AppHarness.baseUrl());
        AppHarness.launch();
        // The splash routes after about 2 s; the screens it opens are followed.
        Activity screen = AppHarness.awaitNext(10);
        // next() returns null once nothing is queued, so the loop ends on the screen the user is
        // left on.
        for (Activity next; (next = AppHarness.next()) != null; )
            screen = next;
        View root = screen.getWindow().getDecorView().getRootView();
        // Width stays 0 until layout runs on the looper, and createBitmap throws on a zero size.
        AppHarness.waitFor(() -> root.getWidth() > 0, 10);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen shown: " + png.getAbsolutePath());
    }
}
