/*
 * Robolectric tests that drive the app's screens (tutorial, settings, feedback, player, bundled
 * pages, about, article, wallpaper and quotes tabs, and the picker demo) and its file helpers,
 * then check what each one shows, starts or writes. The screens are reached by building activities
 * directly, by selecting tabs on the main screen, or by hosting a fragment alone. Started
 * activities are read back from the Robolectric shadows, and the main looper is run by hand so
 * posted work happens before each check. The private helpers at the end share this work, and
 * texts() flattens a view tree into one string for substring checks.
 */
package com.quaratec.editing;

import static com.quaratec.editing.TestSupport.waitFor;
import static com.quaratec.editing.TestSupport.withText;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quaratec.editing.activty.*;
import com.quaratec.editing.entity.ArticleModel;
import com.quaratec.editing.entity.VideoModel;
import com.quaratec.editing.fragment.*;
import com.quaratec.editing.util.FileUtil;
import com.sun.net.httpserver.HttpServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaces WebView's JavaScript evaluation when a test names it in its shadows, so scripts are
     * only recorded and never run. The list is static, so scripts from every WebView land in the
     * same list, and a test must clear it before the calls it means to check.
     */
    @Implements(WebView.class)
    public static class JsLog extends ShadowWebView {
        static final List<String> js = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            js.add(script);
        }
    }

    @Before
    public void setUp() {
        // Ad flags are static state that carries over between tests, so each test starts from the
        // reset values.
        TestSupport.resetAdFlags();
    }

    // tutorials tab: 13 rows with name and cover, featured items 0-3, a tap plays that entry after the ad
    @Test
    public void tutorialsTab() {
        // A concurrent set, because Glide may ask for covers from its own threads while the test
        // thread waits on the size.
        Set<String> covers = ConcurrentHashMap.newKeySet();
        // Swaps Glide's URL loader for one that only records each requested cover URL and returns
        // no load data, so nothing is fetched and the set lists every cover the tab asked for.
        Glide.get(app()).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory f) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    public LoadData<InputStream> buildLoadData(GlideUrl u, int w, int h, Options o) {
                        covers.add(u.toStringUrl());
                        return null;
                    }

                    public boolean handles(GlideUrl u) {
                        return true;
                    }
                };
            }

            public void teardown() {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = page(main, 1, Tab2Frament.class);
        assertTrue(texts(tab).contains("\u526a\u8f91\u5b66\u4e60"));
        RecyclerView rv = tab.findViewById(R.id.rv);
        // The RecyclerView is laid out at a 9000 px height so all 13 rows are bound at once;
        // without a layout, findViewHolderForAdapterPosition would return null for rows that were
        // never created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 9000);
        List<VideoModel> list = VideoModel.getVideo(), feat = VideoModel.getVideos();
        assertEquals(13, rv.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) {
            assertTrue(texts(rv.findViewHolderForAdapterPosition(i).itemView).contains(list.get(i).name));
        }
        // At least 14 URLs means the 13 row covers plus at least one featured cover have been
        // requested.
        waitFor(() -> covers.size() >= 14);
        for (VideoModel m : list) assertTrue(covers.contains(m.cover));
        assertTrue(covers.contains(feat.get(3).cover));
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertPlays(main, list.get(5));
        // The featured views, in the same order as the featured list, so that view i should play
        // entry i.
        int[] ids = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.iv};
        for (int i = 0; i < 4; i++) {
            tab.findViewById(ids[i]).performClick();
            assertPlays(main, feat.get(i));
        }
    }

    // player: title on bar and controller, URL on the native player, back leaves full screen first, leaving releases
    @Test
    public void player() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Any data source gets an empty media info, so the shadow player can be prepared without a
        // real file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        String url = "http://127.0.0.1/v.mp4";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only queues the intent on the plain activity, and next(from) takes that intent
        // so the player screen is built with the same title and URL extras.
        SimplePlayer.start(from, "Clip", url);
        ActivityController<SimplePlayer> c = Robolectric.buildActivity(SimplePlayer.class, next(from)).setup();
        SimplePlayer a = c.get();
        // Runs the posted work that prepares and starts playback before the player state is
        // checked.
        idle();
        NiceVideoPlayer vp = a.findViewById(R.id.video_player);
        assertTrue(texts(a.findViewById(R.id.topbar)).contains("Clip"));
        assertTrue(texts(vp).contains("Clip"));
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(View.GONE, a.findViewById(R.id.bannerView).getVisibility());
        withText(vp, "全屏").performClick();
        assertTrue(vp.isFullScreen());
        // The first back press only leaves full screen, so the activity must stay alive.
        a.onBackPressed();
        assertFalse(vp.isFullScreen() || a.isFinishing());
        closes(a);
        c.pause().stop().destroy();
        // Destroying the activity is expected to release the player, which leaves the shadow in
        // the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    // settings tab: 问题反馈, 用户协议 and 隐私政策 open their screens
    @Test
    public void settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = page(main, 2, SettingFragment.class);
        withText(tab, "问题反馈").performClick();
        idle();
        assertEquals(FeedbackActivity.class.getName(), next(main).getComponent().getClassName());
        String[] rows = {"隐私政策", "用户协议"};
        // The loop index doubles as the expected type extra, so the privacy row must send 0 and
        // the agreement row 1.
        for (int type = 0; type < 2; type++) {
            withText(tab, rows[type]).performClick();
            idle();
            Intent in = next(main);
            assertEquals(PrivacyActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(type, in.getIntExtra("type", -1));
        }
    }

    // feedback: submit toasts 提交成功, clears the text and closes; a double tap submits once
    @Test
    public void feedback() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText et = a.findViewById(R.id.etContent);
        et.setText("crash");
        View submit = a.findViewById(R.id.btnSubmit);
        // Two clicks in a row, and only one toast is allowed, so the second click must not submit
        // again.
        submit.performClick();
        submit.performClick();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", et.getText().toString());
        assertTrue(a.isFinishing());
    }

    // bundled pages: each type its title and asset; on load the company and app name go into the page
    @Test
    @Config(shadows = JsLog.class)
    public void bundledPages() throws Exception {
        // Each row holds the type passed to start(), the expected top bar title and the expected
        // asset file; type 5 is expected to fall back to the agreement page.
        String[][] pages = {{"0", "隐私政策", "privacy_policy.html"}, {"1", "用户协议", "user_agreement.html"},
                {"2", "购买须知", "vip.html"}, {"5", "用户协议", "user_agreement.html"}};
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] p : pages) {
            PrivacyActivity.start(from, Integer.parseInt(p[0]));
            PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class, next(from)).setup().get();
            assertTrue(texts(a.findViewById(R.id.topbar)).contains(p[1]));
            JsLog web = Shadow.extract(a.findViewById(R.id.webView));
            assertEquals("file:///android_asset/" + p[2], web.getLastLoadedUrl());
            // Opening the asset makes the test fail if the named file is not bundled, even though
            // the loaded URL matched.
            app().getAssets().open(p[2]).close();
            JsLog.js.clear();
            // The shadow WebView never loads the page, so the page-finished callback is called by
            // hand, which must send exactly the two scripts in this order.
            web.getWebViewClient().onPageFinished(a.findViewById(R.id.webView), web.getLastLoadedUrl());
            assertEquals(Arrays.asList("setCompany('夸拉科技有限公司')", "textModify('视频剪辑')"), JsLog.js);
            closes(a);
        }
    }

    // about: title 关于我们, version V1.2, back closes
    @Test
    public void about() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t.contains("关于我们") && t.contains("V1.2"));
        closes(a);
    }

    // article: only .single-content, image styles and link targets removed, reply-read gone
    @Test
    public void article() throws Exception {
        // The page mixes a menu outside the kept block with a styled image, a link and a reply
        // block inside it, so each filtering rule changes the HTML passed to loadDataWithBaseURL.
        byte[] page = ("<html><body><div class=x>Menu</div><div class=single-content><p>Body</p><img style='width:5px' src='a.png'>"
                + "<a href='http://h/'>link</a><div class=reply-read>Reply</div></div></body></html>").getBytes(UTF_8);
        // Port 0 makes the server take a free port, which is then read back to build the article
        // URL.
        HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        srv.createContext("/", e -> {
            e.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            e.sendResponseHeaders(200, page.length);
            e.getResponseBody().write(page);
            e.close();
        });
        srv.start();
        try {
            Activity a = article("http://127.0.0.1:" + srv.getAddress().getPort() + "/a");
            ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
            // The page is fetched off the main thread, so the test waits until the WebView has
            // been handed HTML.
            waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
            String h = web.getLastLoadDataWithBaseURL().data;
            assertTrue(h, h.contains("<p>Body</p>") && h.contains("width=\"100%\"") && h.contains("height=\"auto\"") && h.contains(">link</a>"));
            assertFalse(h, h.contains("Menu") || h.contains("style") || h.contains("href") || h.contains("Reply"));
            // Once the content is shown, the loading dialog must have been dismissed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            srv.stop(0);
        }
    }

    // article error path: an unreachable page ends the loading and shows 加载失败，请重试！
    @Test
    public void articleUnreachable() {
        // Nothing is expected to listen on port 1 on the local host, so the request fails.
        article("http://127.0.0.1:1/a");
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加载失败，请重试！"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // No dialog may still show the loading text once the error is up.
            assertFalse(d.isShowing() && texts(d.getWindow().getDecorView()).contains("加载中..."));
        }
        // Two dialogs in all: the loading one and the error one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    // Tab3 and Tab4 show their title and list
    @Test
    public void wallpaperAndQuotes() {
        Fragment[] tabs = {new Tab3Frament(), new Tab4Fragment()};
        String[] titles = {"\u58c1\u7eb8", "\u8bed\u5f55"};
        for (int i = 0; i < 2; i++) {
            View v = host(tabs[i]);
            assertTrue(texts(v).contains(titles[i]));
            // isShown also needs every ancestor to be visible and attached, so this checks the
            // list is actually on screen.
            assertTrue(v.findViewById(R.id.list).isShown());
        }
    }

    // picker demo: one image, 9 images, 9 videos, 9 audios; each result as a tip on the top bar
    @Test
    public void pickerDemo() throws Exception {
        TestFragment f = new TestFragment();
        View v = host(f);
        Activity a = f.requireActivity();
        assertTrue(texts(v).contains("视频剪辑"));
        Uri img = Uri.fromFile(tmp.newFile("a.png"));
        // Each row holds the button id, the expected MIME type and the expected tip; the single
        // image pick shows the file path, and the multi-picks show a count.
        Object[][] cases = {{R.id.pickImage, "image/*", img.getPath()}, {R.id.pickImages, "image/*", "选择了2张图片"},
                {R.id.pickVideos, "video/*", "选择了2个视频"}, {R.id.pickAudios, "audio/*", "选择了2个音频"}};
        for (int i = 0; i < 4; i++) {
            v.findViewById((int) cases[i][0]).performClick();
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(cases[i][1], pick.getType());
            // Only the first case is a single pick, so only cases 1 to 3 may ask for several
            // items.
            assertEquals(i > 0, pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            Intent data = new Intent().setData(img);
            // For the multi-picks, the same URI goes into the clip data twice, so the tip must
            // count 2 items.
            if (i > 0) {
                data.setClipData(ClipData.newRawUri("", img));
                data.getClipData().addItem(new ClipData.Item(img));
            }
            // Delivering the result to the activity is how the fragment receives the picked data.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
            idle();
            // Each tip is read from the latest dialog, so it must appear after this result.
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains((String) cases[i][2]));
        }
    }

    // files: copy (missing source false), delete, nested folder tree delete, timestamp names, app folders
    @Test
    public void filesAndFolders() throws Exception {
        File d = tmp.newFolder(), src = new File(d, "a"), copy = new File(d, "b"), tree = new File(d, "t");
        // 3000 bytes from a fixed seed give the same content on every run, so the copy can be
        // compared byte for byte.
        byte[] bytes = new byte[3000];
        new Random(1).nextBytes(bytes);
        Files.write(src.toPath(), bytes);
        // A missing source must return false and must not create the target.
        assertFalse(FileUtil.copyFile(d + "/none", copy.getPath()) || copy.exists());
        // A directory is not accepted as a copy source.
        assertFalse(FileUtil.copyFile(d.getPath(), copy.getPath()));
        assertTrue(FileUtil.copyFile(src.getPath(), copy.getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        new File(tree, "u/v").mkdirs();
        assertTrue(new File(tree, "u/v/f").createNewFile() && new File(tree, "g").createNewFile());
        assertTrue(FileUtil.deleteDirectory(tree.getPath()) && !tree.exists());
        // After the delete, the tree is gone, so a second call returns false; a plain file is also
        // refused by deleteDirectory.
        assertFalse(FileUtil.deleteDirectory(tree.getPath()) || FileUtil.deleteDirectory(src.getPath()));
        // deleteFile is expected to return true on an existing file, and true again once that file
        // is gone.
        assertTrue(FileUtil.deleteFile(src.getPath()) && !src.exists() && FileUtil.deleteFile(src.getPath()));
        // The name is date_time_suffix with a 5-digit suffix starting 1-9; 99 calls give the
        // suffix several chances to break the pattern.
        for (int i = 0; i < 99; i++) assertTrue(FileUtil.generateTimestampName().matches("\\d{8}_\\d{6}_[1-9]\\d{4}"));
        // With null, the name has the date and suffix but no time part.
        assertTrue(FileUtil.buildTimestampName(null).matches("\\d{8}_[1-9]\\d{4}"));
        App app = App.getContext();
        assertEquals(app.getCachePath() + "/temp", app.getCacheTempPath());
        for (String p : new String[]{app.getCacheTempPath(), app.getPicturesPath(), app.getMoviesPath()}) {
            assertTrue(p, new File(p).isDirectory());
        }
        assertTrue(app.getPicturesPath().endsWith("/Pictures/视频剪辑") && app.getMoviesPath().endsWith("/Movies/视频剪辑"));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the oldest started intent off the shadow's queue, so each call consumes one intent.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertPlays(Activity main, VideoModel m) {
        // The click posts the start, so the looper runs first; the intent must carry the entry's
        // name and video URL as extras.
        idle();
        Intent in = next(main);
        assertEquals(SimplePlayer.class.getName(), in.getComponent().getClassName());
        assertEquals(m.name, in.getStringExtra("title"));
        assertEquals(m.videoUrl, in.getStringExtra("videoUrl"));
    }

    private static void closes(Activity a) {
        // The top bar right button is the close action on these screens.
        a.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(a.isFinishing());
    }

    private static View page(MainActivity main, int index, Class<?> type) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        // Tab selection switches the pager through posted work, so the fragments only exist after
        // idling.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails with the wanted class when no attached fragment matches.
        throw new AssertionError(type);
    }

    private static View host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so its views are inflated with the app
        // theme.
        a.setTheme(R.style.AppTheme);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f.getView();
    }

    private static Activity article(String url) {
        // The third argument of the model is the URL the article screen loads.
        Intent in = new Intent(app(), ArticleDetailActivity.class).putExtra("model", new ArticleModel("t", "i", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, in).setup().get();
    }

    /**
     * Walks the view tree depth-first, joining each child's text and a '|'; non-text leaves add an
     * empty string, so checks should only use contains.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        // This face view is not a TextView, so its text is read separately.
        if (v instanceof QMUIQQFaceView) return String.valueOf(((QMUIQQFaceView) v).getText());
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return b.toString();
    }
}
