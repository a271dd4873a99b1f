/*
 * Reports a runtime permission through a listener, either at once or after the system dialog. When
 * the permission is missing, a UI-less RequestFragment holding the permission and listener is
 * attached, makes the request, reports the first grant result and then removes itself.
 */
package com.alvedex.sales.utiles;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Checks a runtime permission and asks for it when missing; the listener hears the outcome.
 */
public class PermissionUtils {

    public interface CheckPermissionListener {
        void onPermissionGranted(String permissionName);

        void onPermissionDenied(String permissionName);
    }

    /** Granted permissions answer at once; otherwise a headless fragment asks and relays the user's answer. */
    public static void checkAndRequestPermission(FragmentActivity activity, String permission, CheckPermissionListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(permission);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.listener = listener;
        // commitNow attaches the fragment synchronously, which the requestPermissions call after
        // it needs; a fragment not yet attached throws IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitNow();
        fragment.requestPermissions(new String[]{permission}, 1);
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set only by checkAndRequestPermission; a fragment the system recreates comes back with
         * both null, and its result is then dropped.
         */
        private String permission;
        private CheckPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (listener != null) {
                // An empty result array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    listener.onPermissionGranted(permission);
                } else {
                    listener.onPermissionDenied(permission);
                }
            }
            // Uses a state-loss commit because the result can arrive after the activity has saved
            // its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
