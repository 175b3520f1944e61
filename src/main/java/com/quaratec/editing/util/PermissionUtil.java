/*
 * Requests runtime permissions through XXPermissions and calls the callback only when all of them
 * are granted. If any permission is refused, a QMUI dialog offers to open the permission settings
 * page. The denied flag limits that dialog to once per request, even when both onGranted and
 * onDenied fire.
 */
package com.quaratec.editing.util;

import android.app.Activity;

import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtil {

    /**
     * 申请权限
     */
    public static void requestPermissions(Activity activity, final PermissionCallback callback, String... permissions) {
        XXPermissions xxPermissions = XXPermissions.with(activity);
        xxPermissions.permission(permissions);
        xxPermissions.request(new com.hjq.permissions.OnPermissionCallback() {
            // One flag per request call, shared by both callbacks of this anonymous listener.
            boolean denied = false;

            @Override
            public void onGranted(List<String> list, boolean all) {
                // A partial grant does not call the callback; it shows the denial dialog instead.
                if (all) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!denied) {
                        showPermissionDenied(activity, list);
                        denied = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                if (!denied) {
                    showPermissionDenied(activity, list);
                    denied = true;
                }
            }
        });
    }


    /**
     * "Yes" opens the XXPermissions settings screen for the given permissions and "No" only closes
     * the dialog; neither choice calls the callback.
     */
    private static void showPermissionDenied(Activity activity, List<String> denyList) {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, denyList);
        });
        builder.show();


    }


    /**
     * Called only when every requested permission is granted.
     */
    public interface PermissionCallback {
        void onGranted();
    }

}
