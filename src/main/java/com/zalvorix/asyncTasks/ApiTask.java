package com.zalvorix.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.sql.SQLException;

import org.json.JSONException;

import simplifii.framework.asyncmanager.Service;
import simplifii.framework.asyncmanager.ServiceFactory;
import simplifii.framework.exceptionhandler.RestException;

/**
 * Runs one request through the Service for taskCode and reports the outcome to the listener on the
 * main thread.
 */
public class ApiTask extends AsyncTask<Object, Object, Object>{

    private Context context;
    private int taskCode;
    private ApiListener apiListener;
    private Exception exception;
    private Object[] params;

    /**
     * Instantiates a new Api task.
     *
     * @param context  the context
     * @param listener the listener
     * @param taskCode the task code
     */
    public ApiTask(Context context, ApiListener listener, int taskCode) {
        this.context = context;
        this.apiListener = listener;
        this.taskCode = taskCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Called before doInBackground, so params is still unset when the listener sees this.
        apiListener.onPreExecute(taskCode);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Kept so each callback can hand back the same arguments given to execute.
        this.params = params;
        Service service = ServiceFactory.getInstance(context, taskCode);
        // Every failure is stored in exception and null is returned; onPostExecute checks
        // exception, not the result.
        try {
            return service.getData(params);
        } catch (JSONException e) {
            e.printStackTrace();
            exception = e;
        } catch (SQLException e) {
            e.printStackTrace();
            exception = e;
        } catch (RestException e) {
            e.printStackTrace();
            exception = e;
        } catch (IOException e) {
            e.printStackTrace();
            exception = e;
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object res) {
        super.onPostExecute(res);
        // A successful call that returns null still goes to onPostExecute.
        if (exception != null) {
            // Exactly one of the first two arguments is non-null: a RestException goes first,
            // anything else goes second.
            if (exception instanceof RestException) {
                apiListener.onBackgroundError((RestException) this.exception, null, taskCode, params);
            } else {
                apiListener.onBackgroundError(null, this.exception, taskCode, params);
            }
        } else {
            apiListener.onPostExecute(res, taskCode, params);
        }

    }


    public interface ApiListener {
        /**
         * On pre execute.
         *
         * @param taskCode the task code
         */
        void onPreExecute(int taskCode);

        /**
         * On post execute.
         *
         * @param Result   the result
         * @param taskCode the task code
         * @param params   the params
         */
        void onPostExecute(Object Result, int taskCode, Object... params);

        /**
         * On background error.
         *
         * @param restException the rest exception, if the failure was one
         * @param e             any other exception
         * @param taskCode      the task code
         * @param params        the params
         */
        void onBackgroundError(RestException restException, Exception e, int taskCode, Object... params);
    }
}
