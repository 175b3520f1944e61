// Stand-in for EpMedia's Jni.VideoUitls: asks the ffprobe program (system property "epmedia.ffprobe",
// default "ffprobe") for a video's duration.
package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VideoUitls {

    /** Duration in microseconds; 0 when it cannot be read. */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder(System.getProperty("epmedia.ffprobe", "ffprobe"), "-v", "error",
                    "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            process.waitFor();
            return line == null ? 0 : (long) (Double.parseDouble(line.trim()) * 1000000);
        } catch (Exception e) {
            return 0;
        }
    }
}
