// Stand-in for EpMedia's VideoHandle.OnEditorListener: how an edit reports back (on the worker thread).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** Share of the work done, 0 to 1. */
    void onProgress(float progress);
}
