/*
 * Guards OkHttp calls with the shared breaker state; while it is open, requests get a locally
 * built 503 without reaching the network. A successful real response closes the breaker. A
 * timeout, refused connection or unknown host opens it for the configured span and is turned into
 * the same kind of 503, so callers see an HTTP error instead of an exception. Other IOExceptions
 * still propagate.
 */
package com.norlavik.manhgasviewer.rx.selfapi;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CircuitBreakerInterceptor implements Interceptor {
    private final long openDuration;
    private final TimeUnit openUnit;

    public CircuitBreakerInterceptor(long openDuration, TimeUnit openUnit) {
        this.openDuration = openDuration;
        this.openUnit = openUnit;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();

        if (BackendCircuitBreaker.isOpen()) {
            return buildSyntheticResponse(req, 503, "Backend temporarily unavailable (circuit open)");
        }

        try {
            Response resp = chain.proceed(req);
            // Non-2xx responses leave the breaker as it is.
            if (resp.isSuccessful()) {
                BackendCircuitBreaker.close();
            }
            return resp;
        } catch (SocketTimeoutException | ConnectException | UnknownHostException e) {
            BackendCircuitBreaker.openFor(openDuration, openUnit);
            return buildSyntheticResponse(req, 503, "Backend unreachable, circuit opened: " + e.getClass().getSimpleName());
        }
    }

    /**
     * The response is built in memory; HTTP_2 is only a label, and the body repeats the message as
     * plain text.
     */
    private Response buildSyntheticResponse(Request req, int code, String message) {
        MediaType mt = MediaType.get("text/plain");
        return new Response.Builder()
                .request(req)
                .protocol(Protocol.HTTP_2)
                .code(code)
                .message(message)
                .body(ResponseBody.create(message, mt))
                .build();
    }
}
