/*
 * Sets up RxHttp for the app with a shared OkHttpClient that persists cookies and uses 10-second
 * connect, read and write timeouts. It also turns on debug logging and sets a disk cache that is
 * read when a network request fails.
 */
package com.quaratec.editing.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class NetworkConfig {

    public static void initHttp(Application application) {
        //RxHttp配置
        File httpCacheDirectory = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new rxhttp.wrapper.cookie.CookieStore(httpCacheDirectory)) //持久化保存Cookie
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // 设置全局OkHttpClient
        RxHttp.init(client);
        // 设置是否打开调试
        RxHttp.setDebug(true, true);
        //设置缓存
        rxhttp.RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The parameter named time is left out of cache keys, so requests that differ only in that
        // parameter share one cache entry.
        rxhttp.RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
