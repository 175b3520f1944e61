/*
 * Runs the launch screen. initData picks one of two remote config requests, and the reply is
 * written into static fields of AdConfig: the ad switch, vacation, the per-vendor ad types and,
 * for queryChannelConfig, the app name and store keys. Both requests retry through the shared
 * retryCount and then, whether they succeed or fail, call delayInit, whose handler runs initAdSdk
 * one second later. initAdSdk goes straight to MainActivity when ads are off or SDK init fails;
 * otherwise it starts analytics and the ad SDK and calls loadSplashAd, whose error, timeout, skip
 * and time-over callbacks each end in goToMain.
 */
package com.quaratec.editing.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.quaratec.editing.MainActivity;
import com.quaratec.editing.R;
import com.quaratec.editing.ad.AdConfig;
import com.quaratec.editing.ad.AdSdkManager;
import com.quaratec.editing.ad.AdSizeUtils;
import com.quaratec.editing.base.BaseActivity;
import com.quaratec.editing.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Container the splash ad view is added to; emptied in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Only read in loadSplashAd. When true, the requested express height and image height are cut
     * to four fifths of the screen.
     */
    private boolean useSmallAd = false;
    /**
     * Counts config requests. It starts at 1 and onError retries while it is 2 or less, so a start
     * makes at most three requests: failures at counts 1 and 2 retry, and a failure at 3 gives up
     * and calls delayInit.
     */
    private int retryCount = 1;
    /**
     * Created in loadSplashAd from the SDK manager and kept while the splash request is pending.
     */
    private TTAdNative adNative;
    /** Runs the delayed start-up step; its pending step is dropped when the screen is destroyed. */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Opens MainActivity and closes this screen, with no exit animation because of the finish
     * override below.
     */
    private void goToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int flags = intent.getFlags();
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when the launch only brought an existing task
        // forward. Closing here keeps the current screen and skips the config fetch and splash ad.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Both flags are reset to 0 on every fresh start, before any config is fetched.
        AdConfig.initFlagA = 0;
        AdConfig.initFlagB = 0;
        // A switch value of "1" or an empty splash code id leads to the fixed-key channel request;
        // otherwise the switch value itself is the lookup key in queryAdConfig.
        if ("1".equals(AdConfig.getSwitchValue()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryChannelConfig();
        } else {
            queryAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the close transition on every path that finishes
        // this screen, including goToMain.
        overridePendingTransition(0, 0);
    }

    /**
     * Posts the form to api/queryConfigByKey. RxLife.toMain ties the subscription to this activity
     * and delivers results on the main thread.
     */
    private void queryAdConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getSwitchValue());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        // A reply without the success code, or with no obj map, still sets closeAd
                        // from getCloseAd() == 1 before delayInit.
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> configModel = model.getObj();
                            if (configModel != null) {
                                String status = configModel.get("status");
                                // Only in this request, status "0" together with the channel's
                                // entry equal to "1.2" closes ads whatever getCloseAd returns.
                                if ("0".equals(status) && "1.2".equalsIgnoreCase(configModel.get(getString(R.string.channel)))) {
                                    AdConfig.closeAd = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // For any channel other than the two named here, or when
                                    // getCloseAd() is -1, ads close only if the map's entry under
                                    // the channel name equals "1.2", ignoring case. For the two
                                    // named channels, the reply's closeAd value decides: closeAd 0
                                    // gives false.
                                    if (model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                        AdConfig.closeAd = "1.2".equalsIgnoreCase(configModel.get(getString(R.string.channel)));
                                    } else {
                                        AdConfig.closeAd = model.getCloseAd() == 1;
                                    }
                                }
                                // Ad types are settled in three layers, each overriding the one
                                // before. First status and vacation pick defaults, then numeric
                                // "meizu" and "baidu" entries apply, then "wandoujia" "1" or "2"
                                // resets vacation and both types. E.g. vacation 2 with meizu "5"
                                // gives meizuAdType 5 and baiduAdType 1; adding wandoujia "1"
                                // gives 1, 3 and 3. A vacation other than 0, 1 or 2 leaves both
                                // types unchanged.
                                AdConfig.vacation = model.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                    AdConfig.meizuAdType = 10;
                                    AdConfig.baiduAdType = 8;
                                } else if (AdConfig.vacation == 1) {
                                    AdConfig.meizuAdType = 3;
                                    AdConfig.baiduAdType = 3;
                                } else if (AdConfig.vacation == 2) {
                                    AdConfig.meizuAdType = 1;
                                    AdConfig.baiduAdType = 1;
                                } else if (AdConfig.vacation == 0) {
                                    AdConfig.meizuAdType = 10;
                                    AdConfig.baiduAdType = 8;
                                }
                                String meizu = configModel.get("meizu");
                                // An empty or missing entry is skipped; a non-numeric one is
                                // printed and the earlier value is kept.
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.meizuAdType = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String baidu = configModel.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.baiduAdType = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String wandoujia = configModel.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacation = 1;
                                    AdConfig.meizuAdType = 3;
                                    AdConfig.baiduAdType = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacation = 2;
                                    AdConfig.meizuAdType = 1;
                                    AdConfig.baiduAdType = 1;
                                }
                            } else {
                                AdConfig.closeAd = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = model.getCloseAd() == 1;
                        }
                        // Every reply, whatever it contains, continues to delayInit.
                        delayInit();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the third failed request, startup goes on with whatever AdConfig
                        // already holds.
                        if (retryCount > 2) {
                            delayInit();
                        } else {
                            retryCount++;
                            queryAdConfig();
                        }
                    }
                });
    }

    private void initUmeng() {
        // Analytics start only here, so only when ads are not closed, with the channel string
        // tagging the data.
        UMConfigure.init(this, AdConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Reads closeAd as left by the config reply and by delayInit.
     */
    private void initAdSdk() {
        if (!AdConfig.closeAd) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // An SDK that is already initialised skips straight to the splash request.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
                return;
            }

            AdSdkManager.init(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    loadSplashAd();
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // A failed init marks ads closed in AdConfig before moving on.
                    AdConfig.closeAd = true;
                    goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Sizes the request to the full screen: the width is in dp, and the height is converted from
     * screen pixels. E.g. a screen 2340 pixels high gives imageHeight 1872 with useSmallAd, since
     * 2340 * 4 / 5.0f is 1872.0, and the dp height shrinks by the same four fifths.
     */
    private void loadSplashAd() {
        //expressView宽高,单位dp
        float expressWidth = AdSizeUtils.getScreenWidthDp(this);
        //图片期望宽高，单位像素
        int imageWidth = AdSizeUtils.getScreenWidth(this);
        int imageHeight = AdSizeUtils.getScreenHeight(this);
        float expressHeight = AdSizeUtils.pxToDp(this, imageHeight);
        if (useSmallAd) {
            expressHeight = expressHeight * 4.0f / 5.0f;
            imageHeight = (int) (imageHeight * 4 / 5.0f);
        }
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setDownloadType(AdConfig.vacation == 0 ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        // The 3000 after the listener is the load timeout passed to the SDK. When it passes,
        // onTimeout goes to MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String s) {
                Log.d("广告TAG", String.valueOf(s));
                goToMain();
            }

            @Override
            public void onTimeout() {
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ttSplashAd == null) {
                    return;
                }
                //获取SplashView
                View mSplashView = ttSplashAd.getSplashView();
                // The view is attached only while the container is bound and the screen is not
                // finishing; otherwise the app moves on to MainActivity.
                if (mSplashView != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    // Clearing first keeps a single splash view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(mSplashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If closeAd is set by now, the ad stays visible, but neither the container
                    // nor the view accepts clicks.
                    if (AdConfig.closeAd) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        mSplashView.setClickable(false);
                        mSplashView.setEnabled(false);
                    }
                } else {
                    goToMain();
                }


                // Skip and time-over end the splash; clicks and shows are only logged.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMain();
                    }
                });
                // A download listener is attached only to download-type ads.
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean downloadActive = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!downloadActive) {
                                downloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

            }
        }, 3000);
    }

    /**
     * Same request as queryAdConfig, but with the fixed key "com.quaratec.editing". The reply also
     * stores the app name and the per-store keys into AdConfig, and there is no status-plus-"1.2"
     * check here.
     */
    private void queryChannelConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.quaratec.editing");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> configModel = model.getObj();
                            if (configModel != null) {
                                AdConfig.setAppName(configModel.get("appName"));
                                AdConfig.setHuaweiKey(configModel.get("huawei"));
                                AdConfig.setVivoKey(configModel.get("vivo"));
                                AdConfig.setXiaomiKey(configModel.get("xiaomi"));
                                AdConfig.setOppoKey(configModel.get("oppo"));
                                AdConfig.setThreeKey(configModel.get("three"));

                                String channel = getString(R.string.channel);
                                // Same closeAd rule as in queryAdConfig.
                                if (model.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                    AdConfig.closeAd = "1.2".equalsIgnoreCase(configModel.get(getString(R.string.channel)));
                                } else {
                                    AdConfig.closeAd = model.getCloseAd() == 1;
                                }
                                AdConfig.vacation = model.getVacation();
                                String status = configModel.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                    AdConfig.meizuAdType = 10;
                                    AdConfig.baiduAdType = 8;
                                } else if (AdConfig.vacation == 1) {
                                    // Here vacation 1 sets meizuAdType to 4, where queryAdConfig
                                    // sets 3; the later "wandoujia" override still uses 3.
                                    AdConfig.meizuAdType = 4;
                                    AdConfig.baiduAdType = 3;
                                } else if (AdConfig.vacation == 2) {
                                    AdConfig.meizuAdType = 1;
                                    AdConfig.baiduAdType = 1;
                                } else if (AdConfig.vacation == 0) {
                                    AdConfig.meizuAdType = 10;
                                    AdConfig.baiduAdType = 8;
                                }

                                String meizu = configModel.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.meizuAdType = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String baidu = configModel.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.baiduAdType = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                String wandoujia = configModel.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacation = 1;
                                    AdConfig.meizuAdType = 3;
                                    AdConfig.baiduAdType = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacation = 2;
                                    AdConfig.meizuAdType = 1;
                                    AdConfig.baiduAdType = 1;
                                }
                            } else {
                                AdConfig.closeAd = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.closeAd = model.getCloseAd() == 1;
                        }
                        delayInit();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with nothing else in this path, so this request is
                        // also made at most three times.
                        if (retryCount > 2) {
                            delayInit();
                        } else {
                            retryCount++;
                            queryChannelConfig();
                        }
                    }
                });
    }

    /**
     * An empty splash code id forces ads off, since no slot could be requested. The handler was
     * made with the activity, so the step runs on the main thread.
     */
    private void delayInit() {
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.closeAd = true;
        }

        // initAdSdk runs one second after the config result, whichever request produced it.
        handler.postDelayed(() -> initAdSdk(), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is added, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed initAdSdk so it cannot start the SDK or open MainActivity after
        // this screen is gone. Removing the views detaches the splash view.
        handler.removeCallbacksAndMessages(null);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        super.onDestroy();
    }
}
