// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served): checks the
// permissions, asks for the missing ones through a headless fragment (runtime ones with
// RequestMultiplePermissions, MANAGE_EXTERNAL_STORAGE on its settings page) and answers the callback.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only an Activity is taken here, and request then casts it to FragmentActivity; the library's
     * with also accepts a Context or a Fragment.
     */
    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** Below API 30 MANAGE_EXTERNAL_STORAGE stands for READ and WRITE_EXTERNAL_STORAGE. */
    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (MANAGE.equals(p) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                addOnce(Manifest.permission.READ_EXTERNAL_STORAGE);
                addOnce(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                addOnce(p);
            }
        }
        return this;
    }

    private void addOnce(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
    }

    public void request(OnPermissionCallback callback) {
        boolean all = true;
        for (String p : permissions) all &= isGranted(activity, p);
        if (all) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Opens the app's page in the system settings. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permission list is ignored and the app's details page always opens, while the
        // library opens the settings page that suits the given permissions, such as the all-files
        // access page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    static boolean isGranted(Context context, String permission) {
        // The primary shared storage, as the no-argument form checks (that form needs a storage volume list).
        if (MANAGE.equals(permission)) return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment that asks for the missing permissions, then answers and removes itself. */
    public static final class PermissionFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        private final ActivityResultLauncher<String[]> runtimeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> askManage());
        private final ActivityResultLauncher<Intent> manageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> answer());

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system without a request: nothing to answer.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String p : permissions) {
                if (!MANAGE.equals(p) && !isGranted(requireContext(), p)) runtime.add(p);
            }
            if (runtime.isEmpty()) askManage();
            else runtimeLauncher.launch(runtime.toArray(new String[0]));
        }

        private void askManage() {
            if (permissions.contains(MANAGE) && !isGranted(requireContext(), MANAGE)) {
                manageLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())));
            } else {
                answer();
            }
        }

        private void answer() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (isGranted(requireContext(), p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    if (!MANAGE.equals(p) && !shouldShowRequestPermissionRationale(p)) never = true;
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }
    }
}
