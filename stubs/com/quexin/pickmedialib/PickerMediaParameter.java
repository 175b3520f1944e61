// Stand-in for pickmedialib's PickerMediaParameter: what to pick (image, video or audio), how many
// (min..max) and the request code that comes back in the result.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "image/*";
    int min = 1;
    int max = 1;
    int requestCode = 0;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter video() {
        mimeType = "video/*";
        return this;
    }

    public PickerMediaParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
