/*
 * Logs requests and replies at a chosen level under the HttpLog tag. When the level is NONE or
 * logging is off in HttpExecutor, calls pass through unchanged.
 */
package com.belmelio.leque.common.libraly.http.interceptor;

import android.util.Log;

import com.belmelio.leque.common.libraly.http.HttpExecutor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its reply while HttpExecutor's log is enabled: BASIC the lines, HEADERS
 * also the headers, BODY also the bodies.
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Starts at NONE, so nothing is logged until setLevel is called.
     */
    private Level level = Level.NONE;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Checked on every call, so toggling HttpExecutor's flags takes effect without rebuilding
        // the client.
        if (level == Level.NONE || !HttpExecutor.getInstance().isLogEnabled()) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // Compares declaration order, so both HEADERS and BODY log the headers.
        if (level.compareTo(Level.HEADERS) >= 0) {
            Log.d(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // The time covers the rest of the chain, including the network exchange and any later
        // interceptors.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) {
            Log.d(TAG, response.headers().toString());
        }
        if (level == Level.BODY) {
            // peekBody copies at most 1048576 bytes (1 MiB) without consuming the body, so the
            // caller can still read the full reply.
            Log.d(TAG, response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
