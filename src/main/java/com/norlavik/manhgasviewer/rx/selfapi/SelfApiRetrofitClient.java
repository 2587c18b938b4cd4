/*
 * Lazily builds one shared Retrofit instance for the backend and hands out service proxies from
 * it. Its OkHttp client adds a disk cache in the app cache directory, basic logging, short
 * timeouts and the circuit breaker, which opens for 15 minutes.
 */
package com.norlavik.manhgasviewer.rx.selfapi;

import com.norlavik.manhgasviewer.base.MangaReaderApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelfApiRetrofitClient {
    private static Retrofit retrofit;

    /**
     * Cache size is 100 × 1024 × 1024 = 104,857,600 bytes. Logging is added before the breaker, so
     * it also logs the synthetic 503 responses. The 12 s call timeout bounds the whole call.
     */
    static OkHttpClient okHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .cache(new Cache(new File(MangaReaderApp.getInstance().getmContext().getCacheDir(), "self-cache"), 100L * 1024L * 1024L))
                .addInterceptor(logging)
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .callTimeout(12, TimeUnit.SECONDS)
                .addInterceptor(new CircuitBreakerInterceptor(15, TimeUnit.MINUTES))
                .build();
    }

    /**
     * synchronized so that concurrent first calls build only one Retrofit. Each call still creates
     * a new service proxy, and the first call needs MangaReaderApp's context for the cache
     * directory.
     */
    public static synchronized SelfApiService getApi() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.reader-backend.example")
                    .client(okHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(SelfApiService.class);
    }
}
