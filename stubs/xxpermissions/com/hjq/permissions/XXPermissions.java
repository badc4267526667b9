// Stand-in for XXPermissions: checks runtime permissions and requests the missing ones through a headless fragment added to the calling FragmentActivity.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!granted(context, p)) return false;
        }
        return true;
    }

    private static boolean granted(Context context, String permission) {
        // Below API 33 the app's notification switch stands for this permission, and a request for
        // it is still passed to the runtime permission request, unlike XXPermissions, which sends
        // the user to the app's notification settings page instead.
        if (Permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * No manifest check is made here, unlike XXPermissions, which in debug builds throws when a
     * requested permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            deliver(callback, missing, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = missing;
        fragment.onResult = (grantedNow, never) -> {
            List<String> denied = new ArrayList<>(missing);
            denied.removeAll(grantedNow);
            deliver(callback, denied, never);
        };
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Reports the granted part (if any) and then the denied part (if any) of this request. */
    private void deliver(OnPermissionCallback callback, List<String> denied, boolean never) {
        if (callback == null) return;
        List<String> grantedList = new ArrayList<>(permissions);
        grantedList.removeAll(denied);
        if (!grantedList.isEmpty()) callback.onGranted(grantedList, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            if (context instanceof Activity) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    interface ResultListener {
        void onResult(List<String> granted, boolean never);
    }

    /** Asks for its permissions once it starts, reports the answer and removes itself. */
    public static final class PermissionFragment extends Fragment {
        List<String> permissions;
        ResultListener onResult;
        private boolean asked;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!asked && permissions != null) {
                asked = true;
                launcher.launch(permissions.toArray(new String[0]));
            }
        }

        private void onPermissionsResult(@NonNull Map<String, Boolean> result) {
            List<String> grantedNow = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (Boolean.TRUE.equals(result.get(p)) || granted(requireContext(), p)) {
                    grantedNow.add(p);
                } else if (!shouldShowRequestPermissionRationale(p)) {
                    never = true;
                }
            }
            ResultListener listener = onResult;
            onResult = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) listener.onResult(grantedNow, never);
        }
    }
}
