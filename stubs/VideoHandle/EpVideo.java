// Stand-in for EpMedia's VideoHandle.EpVideo: a source video plus the crop and clip to apply to it.
package VideoHandle;

public class EpVideo {
    final String path;
    String crop;
    float clipStart = -1;
    float clipLength;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps the width x height area at x, y (video pixels); the size is made even for the encoder. */
    public void crop(float width, float height, float x, float y) {
        crop = "crop=" + ((int) width & ~1) + ":" + ((int) height & ~1) + ":" + (int) x + ":" + (int) y;
    }

    /** Keeps length seconds from start (seconds). */
    public void clip(float start, float length) {
        clipStart = start;
        clipLength = length;
    }
}
