/*
 * Robolectric tests that drive each editing tool end to end. Each picks media from the home tab,
 * opens the tool with the resulting intent, reports the preview as prepared, presses the top bar
 * save and inspects the file that was written. The statically imported TestSupport helpers build
 * inputs (makeVideo, makePng, ffmpeg) and inspect outputs (probe, waitFor, withText). setUp resets
 * the ad flags and makes a fresh video in a new temporary folder, so every test starts from the
 * same state. home keeps the MainActivity it built and the picker intent in fields that later
 * assertions read.
 */
package com.quaratec.editing;

import static com.quaratec.editing.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.jaygoo.widget.RangeSeekBar;
import com.quaratec.editing.activty.function.*;
import com.quaratec.editing.fragment.HomeFrament;
import com.quaratec.editing.util.ColorPalette;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditingToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A fresh file for each test. sourceWithoutExtensionSavesAsMp4 renames it.
     */
    private File video;
    /**
     * Set by home: the MainActivity it built and the intent it sent to the picker, kept for
     * assertions made after the call.
     */
    private MainActivity main;
    private Intent pick;

    @Before
    public void setUp() throws Exception {
        resetAdFlags();
        // The folder name contains a dot, which sourceWithoutExtensionSavesAsMp4 relies on when
        // checking output names.
        video = makeVideo(tmp.newFolder("clips.v1"));
    }

    private static void idle() {
        // Runs the main-looper tasks due within one second of fake time, so posted UI work and
        // short delays finish before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a home tool button in MainActivity; answers the picker with data (null: cancel); returns what opens. */
    private Intent home(int button, Intent data) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // HomeFrament holds the tool buttons. get() throws if MainActivity shows none.
        Fragment f = main.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof HomeFrament).findFirst().get();
        f.getView().findViewById(button).performClick();
        idle();
        // The first started activity is the picker, or the settings page when access is denied.
        pick = shadowOf(main).getNextStartedActivity();
        // With a null data intent the picker answers RESULT_CANCELED, as a user backing out would.
        shadowOf(main).receiveResult(pick, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        idle();
        // Null when the answer opened nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent pickVideo(int button) {
        return home(button, new Intent().setData(Uri.fromFile(video)));
    }

    private Intent pickImages(String... colors) throws Exception {
        ClipData clip = null;
        for (String c : colors) {
            // Each picture is named after its colour and built with 64 and 96 as its size, so it
            // is taller than it is wide and ToVideoActivity picks 720:1280.
            ClipData.Item item = new ClipData.Item(Uri.fromFile(makePng(tmp.getRoot(), c + ".png", c, 64, 96)));
            // The first item creates the ClipData and the rest are appended, keeping the pick
            // order.
            if (clip == null) clip = new ClipData("p", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return home(R.id.qib1, data);
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Reports the preview as prepared, as the real player would for the 2 s 320x240 video. */
    private static void prepared(Activity a, int id) {
        VideoView v = a.findViewById(id);
        // Robolectric plays no media, so the listener the activity registered on the VideoView is
        // called directly with a player that reports size and duration.
        shadowOf(v).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }

            @Override
            public int getDuration() {
                return 2000;
            }
        });
        idle();
    }

    /** Saves through the top bar and returns the toast that reports the end. */
    private static String save(Activity a) {
        // Resetting first stops a toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        a.findViewById(R.id.topbar_right_btn).performClick();
        // The save is reported from a callback through runOnUiThread, so the code waits for the
        // toast rather than checking right after the click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saves and returns the file the toast names. */
    private static File saved(Activity a) {
        String t = save(a);
        assertTrue(t, t.startsWith("已保存到："));
        // The prefix 已保存到： is five characters long, so substring(5) is the path.
        File out = new File(t.substring(5));
        assertTrue(out.isFile());
        // Every tool writes into the app's movies folder.
        assertEquals(App.getContext().getMoviesPath(), out.getParent());
        return out;
    }

    private static View inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing or when the showing dialog has no view with that text.
        return d == null || !d.isShowing() ? null : withText(d.getWindow().getDecorView(), text);
    }

    // Home tab: each tool button opens the picker for its media and then its tool with the picked paths.
    @Test
    public void homeButtonsOpenPickerThenTool() throws Exception {
        // Buttons qib2 to qib5 each pick one video. qib1 picks images, which is checked after the
        // loop.
        Object[][] tools = {{R.id.qib2, TextActivity.class}, {R.id.qib3, ToGifActivity.class},
                {R.id.qib4, CropActivity.class}, {R.id.qib5, CutActivity.class}};
        for (Object[] t : tools) {
            Intent next = pickVideo((Integer) t[0]);
            assertEquals("video/*", pick.getType());
            // Video tools ask for a single item.
            assertFalse(pick.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
            assertEquals(((Class<?>) t[1]).getName(), next.getComponent().getClassName());
            assertEquals(video.getPath(), next.getStringExtra("videoPath"));
        }
        // Five pictures, whose order must survive into the "paths" extra.
        Intent next = pickImages("red", "lime", "blue", "yellow", "white");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals(ToVideoActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> paths = next.getStringArrayListExtra("paths");
        assertEquals(5, paths.size());
        assertTrue(paths.get(0).endsWith("red.png") && paths.get(4).endsWith("white.png"));
    }

    // Home tab rules: a cancelled or too small pick opens nothing; denied storage access offers the settings page.
    @Test
    public void homeCancelTooFewAndDenied() throws Exception {
        // A cancelled pick opens no tool.
        assertNull(home(R.id.qib4, null));
        // Four pictures open nothing, while the five used above did.
        assertNull(pickImages("red", "lime", "blue", "yellow"));
        // Setting MANAGE_EXTERNAL_STORAGE to ignored denies all-files access. The next tap then
        // starts the settings action instead of a picker.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_IGNORED);
        // home answers that settings page with a cancel, after which the app offers its own
        // dialog.
        assertNull(home(R.id.qib2, null));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pick.getAction());
        assertNotNull(inDialog("未授予相关权限，功能无法正常使用，是否去授权？"));
        // Answering 是 opens the app's details page in settings.
        inDialog("是").performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Nothing else was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Add text: colour choice, confirm adds a sticker, blank adds none, drag out deletes; save needs a sticker and writes the mp4.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textAddsStickersAndSaves() throws Exception {
        // Overwrites the video with 2 s of black 320x240 frames, so any bright pixel after saving
        // must come from burnt-in text.
        ffmpeg("-f", "lavfi", "-i", "color=c=black:s=320x240:d=2", "-pix_fmt", "yuv420p", video.getPath());
        Activity a = open(TextActivity.class, pickVideo(R.id.qib2));
        prepared(a, R.id.video_view);
        // Saving with no sticker only shows a message.
        a.findViewById(R.id.topbar_right_btn).performClick();
        assertNotNull(inDialog("未添加文字，无需保存"));
        ViewGroup stickers = a.findViewById(R.id.rl_sticker);
        EditText et = a.findViewById(R.id.et_content);
        TextView tag = a.findViewById(R.id.tv_tag);
        RecyclerView colors = a.findViewById(R.id.recycler_text_color);
        a.findViewById(R.id.ib_add_text).performClick();
        idle();
        // The preview tag mirrors the text field as it is typed.
        et.setText("Hello");
        assertEquals("Hello", tag.getText().toString());
        // Tapping swatch 10 colours the tag with palette entry 10, and only that swatch shows its
        // mark.
        colors.findViewHolderForAdapterPosition(10).itemView.performClick();
        idle();
        assertEquals((int) ColorPalette.getColors().get(10), tag.getCurrentTextColor());
        assertEquals(View.VISIBLE, colors.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.qiv2_item1).getVisibility());
        assertEquals(View.INVISIBLE, colors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.qiv2_item1).getVisibility());
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, stickers.getChildCount());
        // Blank text is not added, so the count stays at one until "Bye" is confirmed.
        et.setText("   ");
        a.findViewById(R.id.tv_confirm).performClick();
        et.setText("Bye");
        a.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(2, stickers.getChildCount());
        View s = stickers.getChildAt(1);
        // A drag 30 px down leaves the sticker in place. A drag to y 600 takes it outside the
        // limits, and releasing it there removes it.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 230, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 230, 0));
        assertEquals(2, stickers.getChildCount());
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 600, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals(1, stickers.getChildCount());
        File out = saved(a);
        assertTrue(out.getName().endsWith(".mp4"));
        // probe must report 320x240 and a duration starting with 2.
        assertTrue(probe(out), probe(out).startsWith("320x240 2."));
        // Black video peaks at luma 16, so a peak above 60 means the text was drawn.
        assertTrue("text burnt in", maxLuma(out) > 60);
    }

    /** The brightest luma of the first frame (16 on black video). */
    private static int maxLuma(File f) throws Exception {
        // signalstats measures the frame and metadata=print logs YMAX. The log is merged into the
        // read stream, and -f null discards the encoded result.
        java.lang.Process p = new ProcessBuilder("ffmpeg", "-i", f.getPath(), "-frames:v", "1", "-vf",
                "signalstats,metadata=print:key=lavfi.signalstats.YMAX", "-f", "null", "-").redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // The greedy pattern keeps the last YMAX value. Since only one frame is decoded, there is
        // one. If no value matches, parseInt receives the whole log and throws.
        return Integer.parseInt(log.replaceAll("(?s).*YMAX=(\\d+).*", "$1"));
    }

    // Crop: each preset sets the window's ratio and highlights its row; save writes the window's size.
    @Test
    public void cropPresetsAndSave() throws Exception {
        Activity a = open(CropActivity.class, pickVideo(R.id.qib4));
        prepared(a, R.id.videoView);
        RecyclerView rv = a.findViewById(R.id.recyclerCrop);
        int sel = ContextCompat.getColor(a, R.color.colorPrimary);
        // Each row holds a preset position and the expected window width and height in pixels,
        // within 2. Position 1 gives 320x180, which is 16:9 across the full width. The last row,
        // position 3, leaves the 240x240 window that the saved file must match.
        int[][] presets = {{1, 320, 180}, {2, 135, 240}, {4, 320, 240}, {0, 256, 192}, {3, 240, 240}};
        for (int[] p : presets) {
            rv.findViewHolderForAdapterPosition(p[0]).itemView.performClick();
            idle();
            // Only the tapped row uses the primary colour, and every other row is gray.
            for (int j = 0; j < 5; j++) {
                TextView title = rv.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.texttv);
                assertEquals(p[0] == j ? sel : Color.GRAY, title.getCurrentTextColor());
            }
            assertEquals(p[1], Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate(), 2);
            assertEquals(p[2], Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate(), 2);
        }
        String size = probe(saved(a));
        assertTrue(size, size.startsWith("240x240 2."));
    }

    // Trim: the range bar spans the video and shows both times and the span; save writes the chosen span.
    @Test
    public void cutRangeAndSave() throws Exception {
        Activity a = open(CutActivity.class, pickVideo(R.id.qib5));
        prepared(a, R.id.videoView);
        RangeSeekBar bar = a.findViewById(R.id.sbRangeTime);
        TextView span = a.findViewById(R.id.tvVideoCutterTime);
        // Before any drag the span covers the whole 2 s video.
        assertEquals("裁剪时长：00:02", span.getText().toString());
        assertEquals("00:00", ReflectionHelpers.getField(bar.getLeftSeekBar(), "indicatorText"));
        assertEquals("00:02", ReflectionHelpers.getField(bar.getRightSeekBar(), "indicatorText"));
        // Pressing at x 5 grabs the left thumb. Dragging it to the bar's right end leaves it at
        // 00:01 and the span at one second.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth(), 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth(), 20, 0));
        assertEquals("裁剪时长：00:01", span.getText().toString());
        assertEquals("00:01", ReflectionHelpers.getField(bar.getLeftSeekBar(), "indicatorText"));
        String size = probe(saved(a));
        // The saved clip keeps the source size and lasts the chosen second.
        assertTrue(size, size.startsWith("320x240 1.0"));
    }

    // Crop and trim of a source with no extension, in a dotted folder, save an mp4 beside the others.
    @Test
    public void sourceWithoutExtensionSavesAsMp4() throws Exception {
        // A bare name, so the output name cannot come from a source extension.
        File bare = new File(video.getParentFile(), "in");
        assertTrue(video.renameTo(bare));
        for (Class<? extends Activity> c : List.of(CropActivity.class, CutActivity.class)) {
            // Opens each tool directly, without going through the home tab.
            Activity a = open(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("videoPath", bare.getPath()));
            prepared(a, R.id.videoView);
            assertTrue(saved(a).getName().endsWith(".mp4"));
        }
    }

    // Video to GIF: save writes a 480 px wide GIF of the whole video.
    @Test
    public void gifSaves() throws Exception {
        File out = saved(open(ToGifActivity.class, pickVideo(R.id.qib3)));
        assertTrue(out.getName().endsWith(".gif"));
        // 320x240 scaled to 480 wide keeps the 4:3 ratio, giving 480x360 over the full 2 s.
        assertTrue(probe(out), probe(out).startsWith("480x360 2."));
    }

    // Images to video: save writes one second per picked image, in the picked order.
    @Test
    public void imagesToVideoSaves() throws Exception {
        Activity a = open(ToVideoActivity.class, pickImages("red", "lime", "blue", "yellow", "white"));
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.recyclerImages)).getAdapter().getItemCount());
        File out = saved(a);
        // Five portrait pictures give 720x1280 and 5 s.
        assertTrue(probe(out), probe(out).startsWith("720x1280 5."));
        // select keeps each frame whose index mod 25 equals 12, the middle frame of each second.
        // crop=1:1 keeps the centre pixel, which falls inside the fitted picture. The result is
        // five RGB pixels, or 15 bytes.
        byte[] px = Files.readAllBytes(ffmpeg("-i", out.getPath(), "-vf", "select=not(mod(n\\,25)-12),format=rgb24,crop=1:1",
                "-vsync", "0", "-f", "rawvideo", new File(tmp.getRoot(), "f.rgb").getPath()).toPath());
        StringBuilder got = new StringBuilder();
        // Each channel above 128 counts as 1.
        for (byte b : px) got.append((b & 0xff) > 128 ? 1 : 0);
        // Red 100, lime 010, blue 001, yellow 110 and white 111, in pick order.
        assertEquals("100010001110111", got.toString());
    }

    // Every tool reports a missing or unreadable input and closes.
    @Test
    @SuppressWarnings("unchecked")
    public void missingInputClosesEachTool() throws Exception {
        // This path is never created.
        String none = new File(tmp.getRoot(), "none.mp4").getPath();
        // The cases cover a missing file, a folder, a null extra and a missing GIF source. Every
        // tool receives both extras.
        Object[][] cases = {{TextActivity.class, none}, {CropActivity.class, tmp.newFolder("d").getPath()},
                {CutActivity.class, null}, {ToGifActivity.class, none}, {ToVideoActivity.class, none}};
        for (Object[] c : cases) {
            Class<? extends Activity> cls = (Class<? extends Activity>) c[0];
            // ToVideoActivity reads only this list. Its second entry does not exist, and that one
            // missing picture is enough to close the screen.
            ArrayList<String> paths = new ArrayList<>(List.of(video.getPath(), none));
            ShadowToast.reset();
            Activity a = open(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                    .putExtra("videoPath", (String) c[1]).putExtra("paths", paths));
            // finish() leaves the activity finishing.
            assertTrue(cls.getName(), a.isFinishing());
            assertEquals("文件不存在或无法读取", ShadowToast.getTextOfLatestToast());
        }
    }

    // A failed encode is reported, and the loading dialog closes.
    @Test
    public void failedEncodeIsReported() throws Exception {
        File bad = tmp.newFile("bad.mp4");
        // A readable file passes the input check, but the encode then fails.
        Files.writeString(bad.toPath(), "not a video");
        Activity a = open(ToGifActivity.class, new Intent(RuntimeEnvironment.getApplication(), ToGifActivity.class)
                .putExtra("videoPath", bad.getPath()));
        assertEquals("保存失败", save(a));
        // The failure report closes the loading dialog, which is the latest dialog shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
