package com.quaratec.editing.util;

import android.app.Activity;

import h.c.a.j_2;

import java.util.List;

public class PermissionUtil {

    /**
     * 申请权限
     */
    public static void requestPermissions(Activity activity, final PermissionCallback callback, String... permissions) {
        j_2 translucence = j_2.j(activity);
        translucence.e(permissions);
        translucence.f(new h.c.a.d_2() {
            // Shared by both callbacks, so the denial dialog appears at most once per request.
            boolean denied = false;

            @Override
            public void a(List<String> list, boolean b) {
                // onGranted runs only when this flag is true. Otherwise the list is handled as a
                // denial.
                if (b) {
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
            public void b(List<String> list, boolean b) {
                if (!denied) {
                    showPermissionDenied(activity, list);
                    denied = true;
                }
            }
        });
    }


    /**
     * Asks whether to go and grant the denied permissions. "否" only closes the dialog, while "是"
     * passes the denied list on.
     */
    private static void showPermissionDenied(Activity activity, List<String> denyList) {
        com.qmuiteam.qmui.widget.dialog.b.a ab = new com.qmuiteam.qmui.widget.dialog.b.a(activity);
        ab.z("未授予相关权限，功能无法正常使用，是否去授权？");
        ab.c("否", (dialog, i2) -> {
            dialog.dismiss();
        });
        ab.c("是", (dialog, i1) -> {
            dialog.dismiss();
            j_2.h(activity, denyList);
        });
        ab.t();


    }


    public interface PermissionCallback {
        void onGranted();
    }

}
