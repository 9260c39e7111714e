/*
 * Builds HTTP calls from a RequestBuilder and runs them on a lazily built OkHttpClient held by a
 * single instance, which init must create before any other call. Setters that change the OkHttp
 * builder drop the built client, so the next request rebuilds it. params, headers and the retry
 * settings are plain fields read each time a request runs. execute shows the callback's loading
 * dialog, posts the JSON body, and returns every outcome on the main thread through deliver.
 */
package com.belmelio.leque.common.libraly.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.config.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;

/**
 * Posts JSON requests to AppConfig.serverUrl over one OkHttpClient built from the settings below.
 * A reply is {"code":0,"msg":"...","data":...}: code 0 parses data into the callback's type,
 * any other code, an HTTP error or a network failure goes to onFail.
 */
public class HttpExecutor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set by init. getInstance, getContext and every RequestCall read it, so they cannot work
     * until init has run.
     */
    private static HttpExecutor instance;

    private final Application context;
    /**
     * Holds all OkHttp settings. The client is built from it on first use and again after each
     * change.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * Null until the first request, and again after any setter that calls changed. Guarded by the
     * lock in client().
     */
    private OkHttpClient client;
    private boolean debug;
    private boolean logEnabled;
    /**
     * Merged into every request body by body(), with each value sent as a string.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Not read by this class when building a request. HeaderInterceptor reads it on each call.
     */
    private Map<String, Object> headers = new HashMap<>();
    private int retryCount;
    private long retryInterval;

    private HttpExecutor(Application context) {
        this.context = context;
        // A request that cannot connect is tried again retryCount times, retryInterval ms apart.
        builder.addInterceptor(chain -> {
            // Attempts count from 0, so retryCount 2 allows up to three tries. A ConnectException
            // on tries 0 and 1 sleeps retryInterval and loops; on try 2 it is rethrown. Other
            // IOExceptions pass straight through.
            for (int i = 0; ; i++) {
                try {
                    return chain.proceed(chain.request());
                } catch (ConnectException e) {
                    if (i >= retryCount) {
                        throw e;
                    }
                    try {
                        Thread.sleep(retryInterval);
                    } catch (InterruptedException interrupted) {
                        // An interrupted wait stops retrying and reports the original connect
                        // failure.
                        throw e;
                    }
                }
            }
        });
    }

    public static void init(Application application) {
        instance = new HttpExecutor(application);
    }

    public static HttpExecutor getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.context;
    }

    public static RequestCall create(RequestBuilder request) {
        return new RequestCall(request);
    }

    /**
     * Synchronized so that concurrent first requests share one client instead of each building its
     * own.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /**
     * The next client() call builds a new client from the builder's current settings. Requests
     * already running keep the old client.
     */
    private HttpExecutor changed() {
        client = null;
        return this;
    }

    public boolean isLogEnabled() {
        // Both flags must be on. The log interceptor and the event listener check this on every
        // call.
        return debug && logEnabled;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public HttpExecutor setDebug(Boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpExecutor setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public HttpExecutor setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public HttpExecutor setConnectTimeout(int seconds) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS);
        return changed();
    }

    public HttpExecutor setReadTimeout(int seconds) {
        builder.readTimeout(seconds, TimeUnit.SECONDS);
        return changed();
    }

    public HttpExecutor setWriteTimeout(int seconds) {
        builder.writeTimeout(seconds, TimeUnit.SECONDS);
        return changed();
    }

    /**
     * The retry interceptor reads this at request time, so the change applies without rebuilding
     * the client.
     */
    public HttpExecutor setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpExecutor setRetryInterval(int millis) {
        this.retryInterval = millis;
        return this;
    }

    public HttpExecutor setRetryOnConnectionFailure(boolean retry) {
        builder.retryOnConnectionFailure(retry);
        return changed();
    }

    public HttpExecutor setEventListener(EventListener listener) {
        builder.eventListener(listener);
        return changed();
    }

    public HttpExecutor setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public HttpExecutor setCacheDir(File dir) {
        // 10 * 1024 * 1024 limits the cache in dir to 10485760 bytes (10 MiB).
        return setCache(new Cache(dir, 10 * 1024 * 1024));
    }

    /**
     * setCache, setNetworkCache and setHttpCache name the one cache of the client: the last one set
     * is used, so no directory is opened by two caches.
     */
    public HttpExecutor setCache(Cache cache) {
        builder.cache(cache);
        return changed();
    }

    public HttpExecutor setNetworkCache(Cache cache) {
        return setCache(cache);
    }

    public HttpExecutor setHttpCache(Cache cache) {
        return setCache(cache);
    }

    public HttpExecutor addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return changed();
    }

    public HttpExecutor addHeaderInterceptor(Interceptor interceptor) {
        return addInterceptor(interceptor);
    }

    public HttpExecutor setSocketFactory(SocketFactory socketFactory) {
        builder.socketFactory(socketFactory);
        return changed();
    }

    /**
     * Requests go through OkHttp directly, not Retrofit: call adapters are not used.
     */
    public HttpExecutor addCallAdapterFactory(CallAdapter.Factory factory) {
        return this;
    }

    /**
     * Requests always use the client built here, not the given factory.
     */
    public HttpExecutor setCallFactory(Call.Factory factory) {
        return this;
    }

    public HttpExecutor setCookieJar(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        return changed();
    }

    /**
     * The body is the request's JSON ("{}" when it has none) with the global params added.
     */
    private String body(String json) {
        // A request without a body still sends a JSON object, so params can be merged into it.
        if (json == null) {
            json = "{}";
        }
        if (params == null || params.isEmpty()) {
            return json;
        }
        // With params set, the body must parse as a JSON object. An array or a plain value throws
        // here.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is stored as text and replaces a key of the same name. For example, body
            // {"id":3} with params {"id":1,"uid":7} becomes {"id":"1","uid":"7"}.
            object.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return object.toString();
    }

    /**
     * Gson fills these fields by name from the reply. data stays raw so it can be parsed later
     * into the callback's type.
     */
    private static class Envelope {
        int code;
        String msg;
        JsonElement data;
    }

    public static class RequestCall {

        private final RequestBuilder request;

        RequestCall(RequestBuilder request) {
            this.request = request;
        }

        public <T> void execute(final HttpCallback<T> callback) {
            // Queued on the main looper before the call is enqueued, so it runs ahead of the
            // deliver task and the dialog exists before hideLoading runs.
            new Handler(Looper.getMainLooper()).post(callback::showLoading);
            // Plain string concatenation: no separator is added between serverUrl and the
            // request's path.
            Request httpRequest = new Request.Builder()
                    .url(AppConfig.serverUrl + request.getUrl())
                    .post(RequestBody.create(JSON, instance.body(request.getBody())))
                    .build();
            instance.client().newCall(httpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures, including connect failures left after the retries, report
                    // code -1 with the exception's message, or its toString when the message is
                    // null.
                    deliver(callback, false, null, -1, e.getMessage() != null ? e.getMessage() : e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the body on every path, including the early
                    // returns.
                    try (ResponseBody body = response.body()) {
                        // For a non-2xx status, onFail gets the HTTP status and reason phrase, and
                        // the body is not read.
                        if (!response.isSuccessful()) {
                            deliver(callback, false, null, response.code(), response.message());
                            return;
                        }
                        Envelope envelope = GsonHelper.getInstance().fromJson(body.string(), Envelope.class);
                        // A server code other than 0 goes to onFail with that code and msg, and
                        // data is ignored.
                        if (envelope.code != 0) {
                            deliver(callback, false, null, envelope.code, envelope.msg);
                            return;
                        }
                        // data is turned back into text and parsed into the callback's type. A
                        // missing data field becomes the text "null".
                        T data = GsonHelper.getInstance().fromJson(String.valueOf(envelope.data), callback.getType());
                        deliver(callback, true, data, 0, envelope.msg);
                    } catch (Exception e) {
                        // Any failure while reading or parsing, such as a body that is not the
                        // expected JSON, reports code -1 with the exception text.
                        deliver(callback, false, null, -1, e.toString());
                    }
                }
            });
        }

        private static <T> void deliver(final HttpCallback<T> callback, final boolean success, final T data, final int code, final String msg) {
            // Runs on the main thread. It always hides the dialog first, then calls exactly one of
            // onSuccess or onFail.
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.hideLoading();
                if (success) {
                    callback.onSuccess(data);
                } else {
                    callback.onFail(code, msg);
                }
            });
        }
    }
}
