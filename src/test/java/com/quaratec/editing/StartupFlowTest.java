/*
 * Robolectric tests for the startup path: the consent dialog, the launcher's remote config
 * request, the ad flags it sets, and the three-tab main screen. A local ConfigServer serves a JSON
 * file from a temporary folder, and the app is pointed at it through the editing.baseUrl system
 * property. Each test writes the reply it wants with serve() before it builds the activity that
 * asks for it. Because the launcher waits on the network and on timed tasks, next() here advances
 * the main looper clock in steps until an activity has been started.
 */
package com.quaratec.editing;

import static android.os.Looper.getMainLooper;
import static com.quaratec.editing.TestSupport.containing;
import static com.quaratec.editing.TestSupport.waitFor;
import static com.quaratec.editing.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaratec.editing.activty.LauncherActivity;
import com.quaratec.editing.activty.PrivacyActivity;
import com.quaratec.editing.activty.StartActivity;
import com.quaratec.editing.ad.AdConfig;
import com.quaratec.editing.base.BaseFragment;
import com.quaratec.editing.fragment.HomeFrament;
import com.quaratec.editing.fragment.SettingFragment;
import com.quaratec.editing.fragment.Tab2Frament;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server is restarted for each test, so the request counts start at zero.
     */
    private ConfigServer server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAdFlags();
        data = tmp.newFile("configs.json").toPath();
        // Port 0 gives a free port, and baseUrl() reports it back for the system property.
        server = ConfigServer.start(0, data);
        System.setProperty("editing.baseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void serve(String key, String entry) throws Exception {
        // Overwrites the whole file, so only one key is served at a time; any other key is absent
        // from the reply.
        Files.writeString(data, "{\"" + key + "\":" + entry + "}");
    }

    private static Intent next(Activity a) {
        // Advances the clock 100 ms per poll and peeks without consuming, so the start is taken
        // only once it exists.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private static void answer(String button) {
        // The dialog must still be showing; clicking a button on a dismissed dialog would prove
        // nothing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        withText(d.getWindow().getDecorView(), button).performClick();
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // The touch lands at the vertical middle of the view, and the looper then advances 50 ms
        // so that click and tab handlers run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps (down, then up) the middle of the given part of the dialog's message text. */
    private static void tapLink(String part) {
        TextView message = containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part);
        // The tap aims at the middle character of the part, which lies inside the link span.
        int offset = message.getText().toString().indexOf(part) + part.length() / 2;
        Layout layout = message.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = message.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        float y = message.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            message.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    // Start: first launch -> privacy dialog -> agree -> launcher -> config reply -> main screen with 3 tabs
    @Test
    public void startReachesMainScreen() throws Exception {
        // The reply sits under the package name, which is the key a first launch asks for.
        serve("com.quaratec.editing", "{\"obj\":{\"three\":\"k\",\"status\":\"1\"},\"vacation\":0,\"closeAd\":-1}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        answer("同意");
        Intent toLauncher = next(start);
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        Intent toMain = next(launcher);
        // The main screen is only reached after exactly one config request.
        assertEquals(1, server.requestCount("com.quaratec.editing"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(3, main.tabSegment.getTabCount());
        String[] titles = {"\u9996\u9875", "\u526a\u8f91\u5b66\u4e60", "我的"};
        for (int i = 0; i < 3; i++) assertEquals(titles[i], main.tabSegment.getTab(i).getText().toString());
    }

    // Consent: the links open the agreement (type 1) and the policy (type 0) with the dialog kept up;
    // refusing closes and is not remembered; agreeing is remembered, later launches skip the dialog
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void consentRules() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] links = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 2; i++) {
            tapLink(links[i]);
            // The page starts right away on the tap, so the intent is read without waiting, and
            // the dialog stays up for the next link.
            Intent page = shadowOf(first).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            // The first link opens type 1 and the second opens type 0.
            assertEquals(1 - i, page.getIntExtra("type", -1));
        }
        answer("不同意");
        shadowOf(getMainLooper()).idle();
        assertTrue(first.isFinishing());
        // Refusing starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());

        // A new launch after refusing shows the dialog again, so refusal was not stored.
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        answer("同意");
        assertTrue(second.isFinishing());
        assertNotNull(next(second));

        // After agreeing, a third launch must show no new dialog, so the latest dialog stays the
        // one from before.
        Dialog shown = ShadowDialog.getLatestDialog();
        StartActivity third = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertTrue(third.isFinishing());
        assertEquals(LauncherActivity.class.getName(), next(third).getComponent().getClassName());
    }

    /**
     * Serves one reply, launches the launcher, waits for the main screen, and then compares the ad
     * flags as "closeAd vacation meizu baidu", with the served entry as the failure message.
     */
    private void launch(String key, String entry, boolean closeAd, int vacation, int meizu, int baidu) throws Exception {
        TestSupport.resetAdFlags();
        serve(key, entry);
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        String got = AdConfig.closeAd + " " + AdConfig.vacation + " " + AdConfig.meizuAdType + " " + AdConfig.baiduAdType;
        assertEquals(entry, closeAd + " " + vacation + " " + meizu + " " + baidu, got);
    }

    // Launcher config: channel query stores keys, later launches query the stored key; reply rules; 3 tries then on
    @Test
    public void launcherConfigRules() throws Exception {
        // The first launch queries the package key; the reply's appName is stored in the ad_config
        // preferences, and its three value becomes the switch key, so later launches query "k".
        launch("com.quaratec.editing", "{\"obj\":{\"appName\":\"A\",\"three\":\"k\",\"status\":\"1\"},\"vacation\":1,\"closeAd\":-1}", false, 1, 4, 3);
        assertEquals("A", App.getContext().getSharedPreferences("ad_config", 0).getString("appName", null));
        assertEquals("k", AdConfig.getSwitchValue());

        // For this reply the launcher asks for "k" three times, still reaches the main screen, and
        // keeps the default flags false 0 10 8.
        launch("k", "{\"httpStatus\":500}", false, 0, 10, 8);
        assertEquals(3, server.requestCount("k"));
        assertEquals(1, server.requestCount("com.quaratec.editing"));

        // Each call lists a reply and the flags expected from it; for example, status "0" gives
        // closeAd true with vacation 0 and the default ad types, even though the reply says
        // vacation 2 and closeAd 0.
        launch("k", "{\"obj\":{\"status\":\"0\",\"three\":\"1.2\"},\"vacation\":2,\"closeAd\":0}", true, 0, 10, 8);
        launch("k", "{\"obj\":{\"status\":\"1\",\"baidu\":\"6\",\"meizu\":\"x\"},\"vacation\":1,\"closeAd\":1}", false, 1, 3, 6);
        launch("k", "{\"obj\":{\"meizu\":\"7\",\"wandoujia\":\"0\"},\"vacation\":2,\"closeAd\":0}", false, 2, 7, 1);
        launch("k", "{\"obj\":{\"meizu\":\"7\",\"wandoujia\":\"2\"},\"vacation\":0,\"closeAd\":0}", false, 2, 1, 1);
        launch("k", "{\"obj\":{\"wandoujia\":\"1\"},\"vacation\":2,\"closeAd\":0}", false, 1, 3, 3);
        // A reply with code 500 also gives the defaults, with closeAd true.
        launch("k", "{\"code\":500,\"obj\":{\"three\":\"1.2\"},\"vacation\":2,\"closeAd\":1}", true, 0, 10, 8);
        launch("k", "{\"vacation\":2,\"closeAd\":0}", false, 0, 10, 8);
        launch("k", "{\"vacation\":2,\"closeAd\":1}", true, 0, 10, 8);
        // The package key was queried only on the first launch.
        assertEquals(1, server.requestCount("com.quaratec.editing"));
    }

    // Main screen: tab i shows page i, only tabs change pages (no swipe), banner areas hidden with no ad
    @Test
    public void mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] pages = {HomeFrament.class, Tab2Frament.class, SettingFragment.class};
        // The tab segment's first child holds one view per tab, so the touches go to real tab
        // views.
        ViewGroup tabs = (ViewGroup) main.tabSegment.getChildAt(0);
        // Pages are visited out of order, so each check needs a real page change.
        for (int i : new int[]{1, 2, 0}) {
            View tab = tabs.getChildAt(i);
            touch(tab, MotionEvent.ACTION_DOWN, 10);
            touch(tab, MotionEvent.ACTION_UP, 10);
            assertEquals(i, main.viewPager.getCurrentItem());
            assertEquals(i, main.tabSegment.getSelectedIndex());
            Fragment shown = null;
            // The visible page is the BaseFragment whose user-visible hint is set.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BaseFragment && f.getUserVisibleHint()) shown = f;
            assertEquals(pages[i], shown.getClass());
        }
        int w = main.viewPager.getWidth();
        // A drag from the right edge to the left in 30 px steps would turn a swipeable pager; the
        // page must stay at 0.
        touch(main.viewPager, MotionEvent.ACTION_DOWN, w - 10);
        for (int x = w - 40; x > 0; x -= 30) touch(main.viewPager, MotionEvent.ACTION_MOVE, x);
        touch(main.viewPager, MotionEvent.ACTION_UP, 5);
        assertEquals(0, main.viewPager.getCurrentItem());
        // With no ad loaded, both banner areas stay hidden.
        assertEquals(View.GONE, main.bannerView.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bannerView2).getVisibility());
    }
}
