/*
 * A job callback that starts SynckingService when the stored login flag is set and
 * AppUtil.isMyServiceRunning reports false. Start failures are printed, and the job still ends.
 */
package com.zalvorix.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.zalvorix.utils.AppUtil;

import simplifii.framework.utility.Preferences;

public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (Preferences.isUserLoggerIn()) {
            boolean myServiceRunning = AppUtil.isMyServiceRunning(this);
            if (!myServiceRunning)
                try {
                    new SynckingService().startService(this, true, "MyJobService");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // False marks the job as finished once this method returns.
        return false;
    }




    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to retry the job if it is stopped before finishing.
        return true;
    }
}
