/*
 * Requests Android runtime permissions for an Activity, a framework Fragment or an AndroidX
 * Fragment, and reports the outcome to one OnPermissionListener. When every permission is already
 * granted it calls onPermissionGranted at once. Otherwise it asks the system for only the missing
 * permissions and keeps the request code and listener in static fields. The host must forward its
 * own onRequestPermissionsResult to onRequestPermissionsResult here, which matches the code,
 * clears the stored listener and fires granted or denied. showTipsDialog separately offers a jump
 * to this app's system settings page.
 */
package com.dd121.orange.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissionUtils {

    /**
     * Request code of the last request sent to the system, or -1 before any;
     * onRequestPermissionsResult ignores results carrying any other code.
     */
    private static int mRequestCode = -1;
    /**
     * Only one listener is held, so starting a second request before the first result arrives
     * replaces it, and the first caller is never called back.
     */
    private static OnPermissionListener mOnPermissionListener;

    /**
     * The three overloads only fix the caller type at compile time; all reach the same private
     * requestPermissions, which checks the object again at run time.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener onPermissionListener) {
        requestPermissions(activity, requestCode, permissions, onPermissionListener);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, OnPermissionListener onPermissionListener) {
        requestPermissions(fragment, requestCode, permissions, onPermissionListener);
    }

    public static void requestPermissionsResult(androidx.fragment.app.Fragment fragment, int requestCode,
                                                String[] permissions, OnPermissionListener onPermissionListener) {
        requestPermissions(fragment, requestCode, permissions, onPermissionListener);
    }

    /**
     * Validates the caller first so that the casts in getContext cannot fail, then stores the
     * listener before checking, because a system result may arrive later through
     * onRequestPermissionsResult.
     */
    private static void requestPermissions(Object object, int requestCode, String[] permissions, OnPermissionListener listener) {
        checkCallingObjectSuitability(object);
        mOnPermissionListener = listener;
        // All granted: the stored listener is cleared and the local copy is called directly, so no
        // system dialog is shown and no later result is expected.
        if(checkPermissions(getContext(object), permissions)) {
            mOnPermissionListener = null;
            if(listener != null) {
                listener.onPermissionGranted();
            }
        } else {
            // Only missing permissions are requested; for example, asking for camera and storage
            // when storage is already granted sends just camera to the system.
            List<String> deniedPermissions = getDeniedPermissions(getContext(object), permissions);
            if(deniedPermissions.size() > 0) {
                mRequestCode = requestCode;
                // Each caller type has its own requestPermissions, and the result returns to that
                // object's onRequestPermissionsResult callback.
                if(object instanceof Activity) {
                    ((Activity) object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if(object instanceof Fragment) {
                    ((Fragment) object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if(object instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            }
        }
    }

    /**
     * A fragment yields its host Activity, which is null while the fragment is detached; any other
     * object was already checked to be an Activity.
     */
    private static Context getContext(Object object) {
        if(object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if(object instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) object).getActivity();
        } else {
            return (Activity) object;
        }
    }

    /**
     * Must be called from the host's onRequestPermissionsResult; a result with a different request
     * code is ignored and leaves the stored listener in place.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == mRequestCode) {
            // The listener is cleared before it is called, so a callback that starts a new request
            // keeps its own newly stored listener.
            OnPermissionListener listener = mOnPermissionListener;
            mOnPermissionListener = null;
            // Granted only when every entry is granted; for example, {GRANTED, DENIED} calls
            // onPermissionDenied, and so does an empty array.
            if(verifyPermissions(grantResults)) {
                if(listener != null){
                    listener.onPermissionGranted();
                }
            } else {
                if(listener != null){
                    listener.onPermissionDenied();
                }
            }
        }
    }

    /**
     * context must be an Activity, because the confirm button casts it to open settings. Codes 0
     * to 4 each pick a message naming the needed permission, and any other code shows an empty
     * message.
     */
    public static void showTipsDialog(final Context context, int requestCode) {
        String msgText = "";
        switch (requestCode) {
            case 0:
                msgText = "软件正常运行需要【存储】权限，授权后方可正常使用软件，请单击“确定”按钮前往设置中心进行权限授权";
                break;
            case 1:
                msgText = "拍照功能需要【相机】权限，检测到您未授权，请单击“确定”按钮前往设置中心进行权限授权";
                break;
            case 2:
                msgText = "对讲功能需要【麦克风】权限，检测到您未授权，请单击“确定”按钮前往设置中心进行权限授权";
                break;
            case 3:
                msgText = "人脸上传功能需要【相机、存储】权限，检测到您未授权，请单击“确定”按钮前往设置中心进行权限授权";
                break;
            case 4:
                msgText = "访问相册需要【存储】权限，检测到您未授权，请单击“确定”按钮前往设置中心进行权限授权";
                break;
            default:
                break;
        }
        // Without storage permission the app cannot run, so cancelling exits
        if (requestCode == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("提示信息")
                    .setMessage(msgText)
                    .setNegativeButton("取消", (dialog, which) -> System.exit(0))
                    .setPositiveButton("确定", (dialog, which) -> startAppSettings((Activity) context))
                    .show();
        } else {
            // For every code other than 0, cancelling just closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle("提示信息")
                    .setMessage(msgText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> startAppSettings((Activity) context))
                    .show();
        }
    }

    /**
     * Opens this app's details page in system settings; the activity gets the return in
     * onActivityResult with request code 100.
     */
    private static void startAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 100);
    }

    private static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as not granted.
        if(grantResults.length <= 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the permissions not yet granted, in the given order, or an empty list when all are
     * granted.
     */
    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Throws before any static state changes, for null or for any object that is not an Activity
     * or one of the two Fragment types.
     */
    private static void checkCallingObjectSuitability(Object object) {
        if(object == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivity = object instanceof Activity;
        boolean isSupportFragment = object instanceof androidx.fragment.app.Fragment;
        boolean isAppFragment = object instanceof Fragment;
        if(!isActivity && !isSupportFragment && !isAppFragment) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
        }
    }

    /**
     * Stops at the first permission not granted; an empty array counts as all granted, so the
     * listener is told granted at once.
     */
    private static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOverMarshmallow(int sdkVersion) {
        return android.os.Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Because the listener is cleared before each call, it is called at most once for each stored
     * request.
     */
    public interface OnPermissionListener {
        void onPermissionGranted();
        void onPermissionDenied();
    }
}
