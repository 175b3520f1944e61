package com.quaratec.editing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratec.editing.ad.AdConfig;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Shared by the tests: waiting on work that ends on the main looper, fresh global ad flags, finding
 * a view by its text, and small media inputs made with Debian's ffmpeg.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper, its clock moving on with the time waited (so delayed posts come due),
     * until the condition holds; fails after 20 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not reached in 20 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** AdConfig's flags are static and outlive a test in Robolectric's sandbox: set them back. */
    public static void resetAdFlags() {
        AdConfig.closeAd = false;
        AdConfig.vacation = 0;
        AdConfig.meizuAdType = 10;
        AdConfig.baiduAdType = 8;
        AdConfig.adDisabled = false;
    }

    /** The first TextView under root (root included) that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        return firstText(root, shown -> text.contentEquals(shown));
    }

    /** The first TextView under root (root included) whose text holds this part, or null. */
    public static TextView containing(View root, String part) {
        return firstText(root, shown -> shown.toString().contains(part));
    }

    private static TextView firstText(View root, Predicate<CharSequence> test) {
        if (root instanceof TextView && test.test(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs ffmpeg with the given arguments (after -y) and returns the output file (the last one). */
    public static File ffmpeg(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new AssertionError("ffmpeg failed: " + out);
        return new File(args[args.length - 1]);
    }

    /** A 2-second 320x240 test video. */
    public static File makeVideo(File dir) throws Exception {
        return ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25",
                "-pix_fmt", "yuv420p", new File(dir, "in.mp4").getPath());
    }

    /** A one-colour PNG of the given size. */
    public static File makePng(File dir, String name, String color, int w, int h) throws Exception {
        return ffmpeg("-f", "lavfi", "-i", "color=c=" + color + ":s=" + w + "x" + h,
                "-frames:v", "1", new File(dir, name).getPath());
    }

    /** Width, height and duration (s) of a media file, read with ffprobe. */
    public static String probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0:s=x",
                file.getPath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim().replace('\n', ' ');
        p.waitFor();
        return out;
    }
}
