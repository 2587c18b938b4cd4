/*
 * Writes OkHttp call milestones to Logcat with tag OkHttpTiming: DNS, connect and TLS start and
 * end, the start of the response headers and the end of the body, then the total time at call end.
 * Only one start time is stored, so an instance reports correct totals only when it observes one
 * call at a time. Calls that fail never reach callEnd here, so they log no total.
 */
package com.norlavik.manhgasviewer.rx.selfapi;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;

public class TimingEventListener extends EventListener {
    /**
     * Monotonic nanoTime value, set in callStart and read in callEnd, so wall-clock changes do not
     * skew the total.
     */
    private long callStartNanos;

    @Override
    public void callStart(okhttp3.Call call) {
        callStartNanos = System.nanoTime();
    }

    @Override
    public void dnsStart(okhttp3.Call call, String domainName) {
        log("DNS start");
    }

    @Override
    public void dnsEnd(okhttp3.Call call, String domainName, List<InetAddress> inetAddressList) {
        log("DNS end: " + inetAddressList);
    }

    @Override
    public void connectStart(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        log("Connect start: " + inetSocketAddress);
    }

    @Override
    public void secureConnectStart(okhttp3.Call call) {
        log("TLS start");
    }

    @Override
    public void secureConnectEnd(okhttp3.Call call, Handshake handshake) {
        log("TLS end");
    }

    @Override
    public void connectEnd(okhttp3.Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        log("Connect end: " + inetSocketAddress);
    }

    @Override
    public void responseHeadersStart(okhttp3.Call call) {
        log("Response headers start");
    }

    @Override
    public void responseBodyEnd(okhttp3.Call call, long byteCount) {
        log("Response body end (" + byteCount + " bytes)");
    }

    @Override
    public void callEnd(okhttp3.Call call) {
        // The conversion truncates: a 1,234,567,890 ns span logs as 1234 ms.
        long totalMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - callStartNanos);
        log("Call end, total = " + totalMs + " ms");
    }

    private void log(String msg) {
        android.util.Log.d("OkHttpTiming", msg);
    }
}
