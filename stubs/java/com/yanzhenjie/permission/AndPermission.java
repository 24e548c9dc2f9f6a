// Stand-in for the AndPermission library, old API (com.yanzhenjie.permission), not served by any registry:
// a small working replacement with the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions through the platform API. A request whose permissions are all held answers
 * at once; otherwise the system asks the user, the activity's onRequestPermissionsResult hands the
 * answer to {@link #onRequestPermissionsResult}, and that calls the target's method annotated
 * {@link PermissionYes} (all granted) or {@link PermissionNo} (some denied) with the same code.
 */
public class AndPermission {

    private AndPermission() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Passes a permission answer on to the annotated method of target for requestCode. */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            callAnnotated(target, PermissionYes.class, requestCode, granted);
        } else {
            callAnnotated(target, PermissionNo.class, requestCode, denied.isEmpty() ? Arrays.asList(permissions) : denied);
        }
    }

    /** True when one of the denied permissions may no longer be asked for (the user chose never again). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** A dialog explaining the request; continuing resumes it, cancelling denies it. */
    public static DialogShower rationaleDialog(Context context, final Rationale rationale) {
        // The title, message and button texts are fixed Chinese strings in this stub, and
        // DialogShower offers only show(). The library reads these texts from its own string
        // resources and lets callers change the title, message and buttons before showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要您授予相应权限才能继续使用此功能，是否继续？")
                .setPositiveButton("继续", (dialog, which) -> rationale.resume())
                .setNegativeButton("取消", (dialog, which) -> rationale.cancel());
        return new DialogShower(builder);
    }

    /** A dialog leading to this app's page in the system settings, opened for requestCode. */
    public static DialogShower defaultSettingDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限被拒绝")
                .setMessage("您已拒绝所需权限，请在设置中打开相应权限后再试。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton("取消", null);
        return new DialogShower(builder);
    }

    private static void callAnnotated(Object target, Class<? extends Annotation> type, int requestCode, List<String> permissions) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                int code = annotation instanceof PermissionYes ? ((PermissionYes) annotation).value()
                        : annotation instanceof PermissionNo ? ((PermissionNo) annotation).value() : Integer.MIN_VALUE;
                if (annotation == null || code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 1) {
                        method.invoke(target, permissions);
                    } else {
                        method.invoke(target);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot call " + method, e);
                }
                return;
            }
        }
    }

    /** Shows a built dialog. */
    public static class DialogShower {
        private final AlertDialog.Builder builder;

        DialogShower(AlertDialog.Builder builder) {
            this.builder = builder;
        }

        public void show() {
            builder.show();
        }
    }

    /** One permission request: its code, permissions and optional rationale, started by send(). */
    public static class Request {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public void send() {
            final List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                final List<String> granted = Arrays.asList(permissions);
                new Handler(Looper.getMainLooper()).post(
                        () -> callAnnotated(activity, PermissionYes.class, requestCode, granted));
                return;
            }
            boolean explain = false;
            for (String permission : denied) {
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (explain && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                    @Override
                    public void cancel() {
                        callAnnotated(activity, PermissionNo.class, requestCode, denied);
                    }

                    @Override
                    public void resume() {
                        ask(denied);
                    }
                });
            } else {
                ask(denied);
            }
        }

        private void ask(List<String> denied) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }
}
