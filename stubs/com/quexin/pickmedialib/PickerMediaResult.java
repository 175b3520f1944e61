// Stand-in for pickmedialib's PickerMediaResult: whether something was picked, the request code and
// the picked media.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {
    private final int requestCode;
    private final boolean picked;
    private final ArrayList<MediaModel> resultData;

    PickerMediaResult(int requestCode, boolean picked, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picked = picked;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
