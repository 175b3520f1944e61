package com.quaratec.editing.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.b.b;
import m.f.i.p;

import okhttp3.OkHttpClient;

public class NetworkConfig {

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.build();
    }

    public static void initHttp(Application application) {
        //RxHttp配置
        File httpCacheDirectory = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(httpCacheDirectory)) //持久化保存Cookie
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // 设置全局OkHttpClient
        p.m(client);
        // 设置是否打开调试
        p.p(true, true);
        //设置缓存
        m.e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        m.e_2.j("time");
    }
}
