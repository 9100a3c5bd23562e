/*
 * Checks each permission, asks the system only for the missing ones, and reports the outcome to a
 * PermissionCallback; it also offers a denial toast and a dialog that leads to the app's system
 * settings page.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. When every permission is already granted, onPermissionGranted runs at once;
 * otherwise the system asks the user and the answer comes back through a small invisible fragment
 * added to the activity, so callers need not forward onRequestPermissionsResult.
 */
public class PermissionUtils {

    /**
     * The request code is appended to this tag, so requests with different codes add fragments
     * under different tags.
     */
    private static final String FRAGMENT_TAG = "PermissionUtils.request";

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Calls one callback method: at once when nothing is missing or the system is below Android
     * 6.0, otherwise later from RequestFragment. For example, asking for camera and storage with
     * camera already granted puts up a request for storage alone.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        // Below Android 6.0 permissions cannot be asked for at run time, so one that is still
        // missing is reported as denied straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
        // Runs the add now so the fragment is attached before requestPermissions, which throws
        // IllegalStateException on a fragment that is not attached to an activity.
        manager.executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /**
     * The fragment must be attached, since its activity hosts the request; the answer still
     * arrives through the callback, not through this fragment's onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(fragment.getActivity(), requestCode, permissions, callback);
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, requestCode, permissions, callback);
    }

    /** A short toast saying the permission was refused. */
    public static void showDeniedTip(Context context) {
        Toast.makeText(context, R.string.utils_permission_denied, Toast.LENGTH_SHORT).show();
    }

    /** Explains that a permission is needed and offers the app's system settings page. */
    public static AlertDialog showSettingsDialog(final Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.utils_permission_title)
                .setMessage(R.string.utils_permission_message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.utils_permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The URI "package:" plus this app's package name opens this app's details
                        // page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public static AlertDialog showPermissionDialog(Activity activity) {
        return showSettingsDialog(activity);
    }

    /** Asks for the permissions and reports the answer once, then removes itself. */
    public static class RequestFragment extends android.app.Fragment {

        /**
         * Set right after construction and not saved with the fragment, so an instance the system
         * recreates has none.
         */
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, which the system gives when the request is interrupted,
            // counts as denied; otherwise a single refused permission makes the whole request
            // denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // The fragment removes itself so finished requests do not stay in the activity; the
            // check skips removal once no manager holds it.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // A recreated fragment has no callback, so its result goes nowhere.
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        }
    }
}
