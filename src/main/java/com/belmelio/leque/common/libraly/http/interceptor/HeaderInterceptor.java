/*
 * Copies HttpExecutor's header map onto each outgoing request. The map is read at request time, so
 * a later setHeaders applies from the next call.
 */
package com.belmelio.leque.common.libraly.http.interceptor;

import com.belmelio.leque.common.libraly.http.HttpExecutor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds HttpExecutor's global headers to every request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Map<String, Object> headers = HttpExecutor.getInstance().getHeaders();
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // header() replaces any header of the same name already on the request. Each value
                // is converted with String.valueOf.
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return chain.proceed(builder.build());
    }
}
