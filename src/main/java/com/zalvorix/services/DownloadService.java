/*
 * Downloads one file per request on the IntentService worker thread. startService packs a base URL
 * and a file name into an intent, and onHandleIntent fetches base plus name over HTTP, streams it
 * into a file under /sdcard/, then broadcasts the path with an Activity result code. onCreate must
 * build the shared notification builder before any intent is handled, because onHandleIntent posts
 * it at the start and cancels it in the finally block. resolveInside keeps the output path inside
 * the target directory; a rejected name throws, and the catch turns that into RESULT_CANCELED.
 */
package com.zalvorix.services;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.NotificationCompat;

import com.zalvorix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    public static final String URL = "urlpath";
    public static final String FILENAME = "filename";
    public static final String FILEPATH = "filepath";
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "service receiver";
    NotificationCompat.Builder mBuilder;
    private int result = Activity.RESULT_CANCELED;
    InputStream stream = null;
    FileOutputStream fos = null;
    int notificationID = 1;


    public DownloadService() {
        super("DownloadService");
    }

    // will be called asynchronously by Android
    @Override
    protected void onHandleIntent(Intent intent) {

        String urlPath = null;
        String filename = null;

        Bundle extras = intent.getExtras();

        urlPath = extras.getString("url");
        filename = extras.getString("path");

        NotificationManager mNotifyManager =
                (NotificationManager) this.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        // Posted before the connection opens and cancelled in the finally block, so it is shown
        // for the length of the download attempt.
        mNotifyManager.notify(notificationID, mBuilder.build());

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // The URL is a plain concatenation, so the base must end with its own separator; a
            // base ending in / and the name a.pdf give the base followed directly by a.pdf.
            URL url = new URL(urlPath + filename);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            // The name goes through resolveInside before any file is created. A name such as ../x
            // that resolves outside the canonical /sdcard/ directory throws IOException, and the
            // run ends with RESULT_CANCELED.
            output = new FileOutputStream(resolveInside("/sdcard/", filename));

            byte data[] = new byte[3096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // getContentLength returns -1 when the server sends no length, so this guard also
                // keeps the division below from using a non-positive divisor.
                if (fileLength > 0) // only if total length is known
                {
                    // total is a long, so total * 100 does not overflow for large files; for
                    // example, 1500 of 3000 bytes gives 50.
                    int percentage = (int) (total * 100 / fileLength);
                    final ResultReceiver receiver = intent.getParcelableExtra("receiver");
                    Bundle resultData = new Bundle();
                    resultData.putInt("progress", percentage);
                }
                output.write(data, 0, count);
            }
            result = Activity.RESULT_OK;
        } catch (Exception e) {
            result = Activity.RESULT_CANCELED;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
                mNotifyManager.cancel(notificationID);
            } catch (IOException ignored) {

            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The path is broadcast for failed runs as well, so receivers tell success from failure by
        // the result code.
        File dwnload = new File("/sdcard/" + filename);
        publishResults(dwnload.getAbsolutePath(), result);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_home_icon);
        mBuilder.setContentTitle("Your file download starts..").setContentText("");

    }

    /**
     * Canonicalizes both paths, which resolves .. and symbolic links, then requires the target to
     * lie strictly below the base. With base /sdcard, the name docs/a.pdf passes, while ../data/x
     * canonicalizes to /data/x and is refused, as is a name that resolves to the base itself.
     */
    private static File resolveInside(String baseDir, String name) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    private void publishResults(String outputPath, int result) {
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(FILEPATH, outputPath);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }

    public static void startService(Context context, String urlToPath, String fileToDownload) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", urlToPath);
        intent.putExtra("path", fileToDownload);
        context.startService(intent);
    }
}
