/*
 * Home tab that lets the user pick one of five media tools, opens the media picker set up for that
 * tool, and passes the picked file paths to the matching editing activity. The tool choice travels
 * as one int. onClick stores 0 to 4 in selectedIndex and calls showAd. Later, onAdClosed reads
 * selectedIndex, asks for storage permission, and launches the picker with that same number as its
 * request code. The result callback registered in initView switches on the request code to pick
 * the target activity, so pickLauncher must be registered before any picker launch.
 */
package com.quaratec.editing.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.quaratec.editing.R;
import com.quaratec.editing.activty.function.CropActivity;
import com.quaratec.editing.activty.function.CutActivity;
import com.quaratec.editing.activty.function.TextActivity;
import com.quaratec.editing.activty.function.ToGifActivity;
import com.quaratec.editing.activty.function.ToVideoActivity;
import com.quaratec.editing.ad.AdFragment;
import com.quaratec.editing.util.PermissionUtil;

import java.util.ArrayList;

/**
 * Extends AdFragment, which supplies showAd, the onAdClosed hook and the inherited activity field
 * used to start every tool.
 */
public class HomeFrament extends AdFragment {

    /**
     * The five tool buttons are bound by HomeFrament_ViewBinding, and all their clicks go to
     * onClick, which maps qib1 to qib5 onto indexes 0 to 4.
     */
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Holds the tool from the last button click, 0 to 4. It stays -1 until the first click, and
     * with -1 onGranted matches no case and opens nothing.
     */
    private int selectedIndex = -1;

    /**
     * Created in initView. One launcher serves all five tools, which are told apart only by the
     * request code set on each PickerMediaParameter.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("\u9996\u9875");
        // registerForActivityResult only accepts calls before the fragment is started, so this
        // registration must stay in view setup and cannot move into a click or permission
        // callback.
        pickLauncher = registerForActivityResult(
                new PickerMediaContract(),
                new ActivityResultCallback<PickerMediaResult>() {

                    @Override
                    public void onActivityResult(PickerMediaResult result) {
                        // A pick that is not completed does nothing, and the user stays on this
                        // tab.
                        if (result.isPicked()) {
                            // The request code equals the selectedIndex used when launching, so
                            // each case here pairs with the same case in onGranted.
                            switch (result.getRequestCode()) {
                                case 0:
                                    // Image-to-video collects every picked path in picker order.
                                    // For example, picking 7 pictures gives a 7-path list passed
                                    // to ToVideoActivity.
                                    ArrayList<String> list = new ArrayList<>();
                                    for (MediaModel media : result.getResultData()) {
                                        list.add(media.getPath());
                                    }
                                    ToVideoActivity.launcher.start(activity, list, "\u56fe\u7247\u8f6c\u89c6\u9891");
                                    break;

                                // Cases 1 to 4 each take only the first picked item's path and
                                // differ just in which activity receives it.
                                case 1:
                                    TextActivity.launch(activity, result.getResultData().get(0).getPath());
                                    break;

                                case 2:
                                    ToGifActivity.start(activity, result.getResultData().get(0).getPath(), "\u89c6\u9891\u8f6cgif");
                                    break;

                                case 3:
                                    CropActivity.launch(activity, result.getResultData().get(0).getPath());
                                    break;

                                case 4:
                                    CutActivity.launch(activity, result.getResultData().get(0).getPath());
                                    break;
                            }
                        }
                    }
                });
    }

    // Asks for storage access, then opens the picker for the chosen tool.
    @Override
    protected void onAdClosed() {
        // Posting defers the permission request to a later main-thread message instead of running
        // it inside the ad callback.
        topbar.post(() -> {
            // Only onGranted is overridden here, so this callback does nothing on a denial and no
            // picker opens.
            PermissionUtil.requestPermissions(activity, new PermissionUtil.PermissionCallback() {

                @Override
                public void onGranted() {
                    // selectedIndex is read when permission is granted, not at click time, so the
                    // most recent click decides the tool.
                    switch (selectedIndex) {
                        case 0:
                            // Image-to-video needs a batch of at least 5 and at most 99 pictures.
                            PickerMediaParameter request = new PickerMediaParameter();
                            request.picture();
                            request.min(5);
                            request.max(99);
                            request.requestCode(0);
                            pickLauncher.launch(request);
                            break;

                        case 1:
                            // Cases 1 to 4 all request a video with no count limits set. They
                            // differ only in request code, which sends the result to TextActivity,
                            // ToGifActivity, CropActivity or CutActivity.
                            request = new PickerMediaParameter();
                            request.video();
                            request.requestCode(1);
                            pickLauncher.launch(request);
                            break;

                        case 2:
                            request = new PickerMediaParameter();
                            request.video();
                            request.requestCode(2);
                            pickLauncher.launch(request);
                            break;

                        case 3:
                            request = new PickerMediaParameter();
                            request.video();
                            request.requestCode(3);
                            pickLauncher.launch(request);
                            break;

                        case 4:
                            request = new PickerMediaParameter();
                            request.video();
                            request.requestCode(4);
                            pickLauncher.launch(request);
                            break;
                    }
                }
            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
        });
    }

    @OnClick({
            R.id.qib1,
            R.id.qib2,
            R.id.qib3,
            R.id.qib4,
            R.id.qib5
    })
    public void onClick(View view) {
        // Each button maps to a tool index that is saved before showAd, because onAdClosed reads
        // it later.
        switch (view.getId()) {
            case R.id.qib1:
                selectedIndex = 0;
                break;

            case R.id.qib2:
                selectedIndex = 1;
                break;

            case R.id.qib3:
                selectedIndex = 2;
                break;

            case R.id.qib4:
                selectedIndex = 3;
                break;

            case R.id.qib5:
                selectedIndex = 4;
                break;

            // Any other view returns early, so no ad is shown and selectedIndex keeps its previous
            // value.
            default:
                return;
        }
        showAd();
    }
}
