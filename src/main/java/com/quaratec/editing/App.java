/*
 * Application subclass that keeps a static handle to itself, runs one-time library setup when the
 * process starts, and hands out cache and media directory paths. getCacheTempPath builds on
 * whatever getCachePath chose, while the picture and movie helpers put an app-named folder under
 * the shared public directories. getContext() returns null until onCreate has run.
 */
package com.quaratec.editing;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileHelper;
import com.quaratec.editing.ad.AdConfig;
import com.quaratec.editing.util.NetworkConfig;
import com.umeng.commonsdk.UMConfigure;

import lib.core.startup.StartupConfig;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    public static App getContext() {
        return instance;
    }

    /**
     * Prefers the external cache dir, which is null when external storage is unavailable; in that
     * case the internal cache dir is used.
     */
    public String getCachePath() {
        File cache = getExternalCacheDir();
        if (cache != null && cache.exists()) {
            return cache.getAbsolutePath();
        }
        return getCacheDir().getAbsolutePath();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // time any startup code runs.
        MultiDex.install(this);
    }

    public String getCacheTempPath() {
        // For example, a cache path of /x/cache gives /x/cache/temp, created with mkdirs on the
        // first call.
        File dir = new File(getCachePath() + "/temp");
        if (!dir.exists()) {
            boolean b = dir.mkdirs();
            System.out.println("getCacheTempPath: " + b);
        } else {
            if (dir.isFile()) {
                boolean b = dir.mkdirs();
                System.out.println("getCacheTempPath: " + b);
            }
        }
        return dir.getAbsolutePath();
    }


    public String getPicturesPath() {
        // Path is the public Pictures dir, then the app_name string; it is returned whether or not
        // FileHelper created the folder.
        String productName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileHelper.createDir(productName));
        return productName;
    }

    public String getMoviesPath() {
        String productName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileHelper.createDir(productName));
        return productName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup so getContext() already returns this instance during
        // the rest of onCreate.
        instance = this;
        StartupConfig.setEnabled(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        NetworkConfig.initHttp(this);
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
    }
}
