/*
 * Test screen for the media picker. Four buttons launch it for one picture, up to 9 pictures, up
 * to 9 videos or up to 9 audio files, and the outcome is shown in a tip dialog anchored on the top
 * bar. The launcher is registered in onAttach and reached through the static getResultLauncher.
 * The buttons set request codes 1 to 4, which the result callback uses to choose the message.
 * Views are looked up through findCachedView, whose map fills lazily and is emptied in
 * onDestroyView so that entries from a destroyed view are not reused.
 */
package com.quaratec.editing.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.quaratec.editing.R;
import com.quaratec.editing.base.BaseFragment;

import java.util.HashMap;

public final class TestFragment extends BaseFragment {
    /**
     * Set in onAttach and shared by all four pick buttons.
     */
    private ActivityResultLauncher<PickerMediaParameter> resultLauncher;
    /**
     * Maps view ids to views. It is created on the first lookup and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Static accessor the click listeners use to reach the launcher. It returns null until
     * onAttach has run.
     */
    public static final ActivityResultLauncher getResultLauncher(TestFragment fragment) {
        return fragment.resultLauncher;
    }

    /**
     * Passes the anchor view and text straight to the inherited showTipDialog.
     */
    public static final void showResult(TestFragment fragment, View view, String content) {
        fragment.showTipDialog(view, content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    /**
     * Left empty because all setup here happens in initData through findCachedView.
     */
    @Override
    protected void initView() {
    }

    /**
     * findCachedView returns null while getView is null, so these casts and setOnClickListener
     * calls need the fragment's view to exist when initData runs.
     */
    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(R.id.topbar)).setTitle(R.string.app_name);
        ((Button) this.findCachedView(R.id.pickImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getResultLauncher(TestFragment.this);
                // The null check skips the launch if the launcher has not been registered yet.
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.picture();
                    // Single picture: no max is set, and request code 1 makes the callback show
                    // the first item's path.
                    request.requestCode(1);
                    launcher.launch(request);
                }
            }
        });
        ((Button) this.findCachedView(R.id.pickImages)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.picture();
                    // Up to 9 pictures under code 2. The callback reports the count, so picking 4
                    // shows 4 appended to the message.
                    request.max(9);
                    request.requestCode(2);
                    launcher.launch(request);
                }
            }
        });
        ((Button) this.findCachedView(R.id.pickVideos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.video();
                    // Videos and audio use the same limit of 9 and differ only in media type and
                    // codes 3 and 4.
                    request.max(9);
                    request.requestCode(3);
                    launcher.launch(request);
                }
            }
        });
        ((Button) this.findCachedView(R.id.pickAudios)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = getResultLauncher(TestFragment.this);
                if (launcher != null) {
                    PickerMediaParameter request = new PickerMediaParameter();
                    request.audio();
                    request.max(9);
                    request.requestCode(4);
                    launcher.launch(request);
                }
            }
        });
    }

    /**
     * Empties the map but keeps it, so the next findCachedView refills it from the current view.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        // Lazy creation keeps the map null until the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // There is no root before the view is created or after it is destroyed. In that case
            // this returns null without caching, so a later call can try again.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // Stores the result so later calls with the same id skip findViewById.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach happens before the fragment starts, which
        // registerForActivityResult requires.
        this.resultLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                // A pick that is not completed shows nothing.
                if (result.isPicked()) {
                    // Each code matches its button in initData: 1 shows the single picture's path,
                    // and 2, 3 and 4 show how many pictures, videos or audio files were picked.
                    switch (result.getRequestCode()) {
                        case 1:
                            showResult(TestFragment.this, findCachedView(R.id.topbar), result.getResultData().get(0).getPath());
                            break;
                        case 2:
                            // The picked count is concatenated after a fixed prefix. For example,
                            // 3 pictures gives the prefix followed by 3.
                            showResult(TestFragment.this, findCachedView(R.id.topbar), "选择了" + result.getResultData().size() + "张图片");
                            break;
                        case 3:
                            showResult(TestFragment.this, findCachedView(R.id.topbar), "选择了" + result.getResultData().size() + "个视频");
                            break;
                        case 4:
                            showResult(TestFragment.this, findCachedView(R.id.topbar), "选择了" + result.getResultData().size() + "个音频");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing after super drops the references to the destroyed view hierarchy, so the next
        // view fills the cache afresh.
        super.onDestroyView();
        this.clearViewCache();
    }
}
