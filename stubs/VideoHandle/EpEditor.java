// Stand-in for EpMedia's VideoHandle.EpEditor: runs the ffmpeg program (system property "epmedia.ffmpeg",
// default "ffmpeg") on a background thread and reports through OnEditorListener on that thread.
package VideoHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import Jni.VideoUitls;

/**
 * Starts ffmpeg as a separate process on the host, unlike EpMedia, which runs its bundled ffmpeg
 * library inside the app through JNI.
 */
public class EpEditor {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Keeps only the output path, while EpMedia's OutputOption also sets width, height, frame rate
     * and bit rate.
     */
    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Re-encodes the video with its clip and crop into the output path. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        long durationUs;
        if (video.clipStart >= 0) {
            args.addAll(Arrays.asList("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipLength)));
            durationUs = (long) (video.clipLength * 1000000);
        } else {
            durationUs = VideoUitls.getDuration(video.path);
        }
        args.addAll(Arrays.asList("-i", video.path));
        if (video.crop != null) args.addAll(Arrays.asList("-vf", video.crop));
        args.add(output.outPath);
        run(args, durationUs, listener);
    }

    /** Runs an ffmpeg command line (arguments separated by spaces, output file last). */
    public static void execCmd(String cmd, long durationUs, OnEditorListener listener) {
        run(new ArrayList<>(Arrays.asList(cmd.trim().split("\\s+"))), durationUs, listener);
    }

    private static void run(List<String> args, long durationUs, OnEditorListener listener) {
        File out = new File(args.get(args.size() - 1));
        args.addAll(0, Arrays.asList(System.getProperty("epmedia.ffmpeg", "ffmpeg"), "-y", "-nostdin"));
        new Thread(() -> {
            boolean ok;
            try {
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                // ffmpeg ends its progress lines with \r
                Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("[\r\n]+");
                while (scanner.hasNext()) {
                    Matcher m = TIME.matcher(scanner.next());
                    if (m.find() && durationUs > 0) {
                        double s = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3));
                        listener.onProgress((float) Math.min(1, s * 1000000 / durationUs));
                    }
                }
                ok = process.waitFor() == 0 && out.isFile();
            } catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
            if (ok) listener.onSuccess();
            else listener.onFailure();
        }, "EpEditor").start();
    }
}
