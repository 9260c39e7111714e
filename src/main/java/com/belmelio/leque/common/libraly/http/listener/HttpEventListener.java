/*
 * Writes call lifecycle events to the log. Start and end are logged only when HttpExecutor's log
 * flag is on; failures are always logged.
 */
package com.belmelio.leque.common.libraly.http.listener;

import android.content.Context;
import android.util.Log;

import com.belmelio.leque.common.libraly.http.HttpExecutor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs the start, end and failure of every call while HttpExecutor's log is enabled.
 */
public class HttpEventListener extends EventListener {

    private static final String TAG = "HttpEvent";

    public HttpEventListener(Context context) {
    }

    @Override
    public void callStart(Call call) {
        if (HttpExecutor.getInstance().isLogEnabled()) {
            Log.d(TAG, "start " + call.request().url());
        }
    }

    @Override
    public void callEnd(Call call) {
        if (HttpExecutor.getInstance().isLogEnabled()) {
            Log.d(TAG, "end " + call.request().url());
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Logged at warning level with no flag check, so failures appear even when logging is
        // disabled.
        Log.w(TAG, "failed " + call.request().url() + ": " + ioe);
    }
}
