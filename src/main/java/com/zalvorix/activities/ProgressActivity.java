/*
 * Runs the data sync screen. It starts SynckingService with a Messenger wrapping its handler and
 * the list of failed services, then shows each progress message on two seek bars and a percentage
 * label. A progress value of 1000 opens a non-cancelable Retry/Logout dialog, and Retry restarts
 * the service with the failed services from the latest message. Any other progress of 100 or more
 * fills the bar and, two seconds later, opens HomeActivity and stores the logged-in flags.
 */
package com.zalvorix.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.zalvorix.R;
import com.zalvorix.services.SynckingService;

import java.util.ArrayList;

import simplifii.framework.utility.Preferences;
import simplifii.framework.utility.Util;

public class ProgressActivity extends AppBaseActivity {

    /**
     * Count-based bar whose maximum is SynckingService.TOTAL_SERVICE; appCompatSeekBar shows the
     * raw progress value instead.
     */
    public AppCompatSeekBar pb;
    TextView percentage;
    int progressStatus = 0;
    Handler handler;
    /**
     * Replaced by each message's list, so a retry resends the list from the latest message; it
     * starts empty for the first run.
     */
    ArrayList<String> failedServices;
    AppCompatSeekBar appCompatSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        appCompatSeekBar = findViewById(R.id.loading_progress_bar);
        failedServices = new ArrayList<>();
        percentage = findViewById(R.id.percentage);
        pb = findViewById(R.id.pb);
        pb.setMax(SynckingService.TOTAL_SERVICE);
        // Hides the thumb so the bar looks like a progress bar; mutate keeps the alpha change from
        // reaching other users of the same drawable.
        if (Build.VERSION.SDK_INT >= 16)
            pb.getThumb().mutate().setAlpha(0);
        // Returning true consumes every touch, so the user cannot drag either bar.
        appCompatSeekBar.setOnTouchListener((v, event) -> true);
        pb.setOnTouchListener((v, event) -> true);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                try {
                    // Missing keys read as 0, and a missing failedServices list becomes null.
                    int progress = bundle.getInt("progress");
                    int progressSeekBar = bundle.getInt("progressSeekBar");
                    failedServices = bundle.getStringArrayList("failedServices");
                    // The percentage comes from the service count; for example, 3 of 12 gives 25.
                    // Values at or above 100 show 100% and a full bar.
                    int progressPercentage = (int) getPercentage(progressSeekBar, SynckingService.TOTAL_SERVICE);
                    if (progressPercentage >= 100) {
                        percentage.setText("100%");
                        pb.setProgress(SynckingService.TOTAL_SERVICE);
                    } else {
                        percentage.setText(progressPercentage + "%");
                        pb.setProgress(progressSeekBar);
                    }
                    appCompatSeekBar.setProgress(progress);
                    // 1000 is checked before the branch for 100 or more, which would otherwise
                    // treat it as completion.
                    if (progress == 1000) {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ProgressActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ProgressActivity.this);
                        }
                        builder.setTitle("Retry")
                                .setMessage("Downloading Failed. Please click 'Retry' to download again.")
                                .setPositiveButton("Retry", (dialog, which) -> {
                                    // Retry needs a connection; without one only a toast is shown.
                                    if (Util.isConnectingToInternet(ProgressActivity.this)) {
                                        Intent intent = new Intent(ProgressActivity.this, SynckingService.class);
                                        intent.putExtra("caller", getLocalClassName());
                                        // The same handler receives the messages of the retried
                                        // run, and the bar and label restart from zero.
                                        intent.putExtra("messenger", new Messenger(handler));
                                        intent.putExtra("failedServices", failedServices);
                                        startService(intent);
                                        percentage.setText("0%");
                                        pb.setProgress(0);
                                        dialog.cancel();
                                    } else {
                                        Toast.makeText(ProgressActivity.this, "No internet connection", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .setNegativeButton("Logout", (dialog, which) -> {
                                    startNextActivity(LoginActivity.class);
                                    finish();
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setCancelable(false)
                                .show();
                    } else if (progress >= 100) {
                        pb.setProgress(SynckingService.TOTAL_SERVICE);
                        percentage.setText("100%");
                        // Navigation waits two seconds so the full bar stays visible; the login
                        // flags are saved after finish is called.
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(ProgressActivity.this, HomeActivity.class);
                            intent.putExtra("caller", getLocalClassName());
                            startActivity(intent);
                            finish();
                            Preferences.saveData("isUserLoggedIn", true);
                            Preferences.saveData("loginkeysecound",true);
                        }, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // First service start, sent with the empty failed-services list.
        Intent intent = new Intent(ProgressActivity.this, SynckingService.class);
        intent.putExtra("caller", this.getLocalClassName());
        intent.putExtra("messenger", new Messenger(handler));
        intent.putExtra("failedServices", failedServices);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Float division, so for example 3 of 12 gives 25.0; a total of 0 gives infinity or NaN
     * instead of throwing.
     */
    public static float getPercentage(int obtained, int total) {
        return ((float) obtained / total) * 100;
    }
}
