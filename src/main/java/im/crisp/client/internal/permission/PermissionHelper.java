/*
 * Coordinates runtime permission requests for each fragment. A fragment must first be registered,
 * which creates a request holding a permission-result launcher bound to that fragment. Later
 * requestPermissions calls look that request up and store the permissions and callback. They then
 * report at once if everything is granted, show a rationale dialog, or launch the system prompt.
 * Results from the launcher, the dialog's ignore button and reportStatus all end in
 * PermissionRequest.onResult, which invokes the callback and then clears the stored permissions
 * and callback. Fragments and callbacks are held only through weak references.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.ArrayMap;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alert.DialogParams;
import alert.PromptController;
import alert.PromptDialog;
import compat.PermissionCompat;
import dialog.AlertDialogBuilder;
import result.ResultLauncher;

public final class PermissionHelper {

    /**
     * Created lazily on the first getInstance call.
     */
    private static PermissionHelper instance;

    /**
     * Holds one entry per registered fragment. Each traversal locks the list itself, because
     * iterating a synchronizedList requires manual locking.
     */
    private final List<PermissionRequest> requests = Collections.synchronizedList(new ArrayList<>());

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Does nothing if the fragment was never registered. Permissions and callback are stored on
     * the request before any branch, because every later path (immediate result, dialog button,
     * launcher, reportStatus) reads them from there. A null settings or ignore label falls back to
     * a string resource, and a null action falls back to START_SETTINGS.
     */
    public void requestPermissions(
            Fragment fragment,
            String[] permissions,
            String title,
            String text,
            int primaryColor,
            String settingsButton,
            String ignoreButton,
            PermissionAction action,
            ResultCallback callback) {
        PermissionRequest request = findRequest(fragment);
        if (request == null) {
            return;
        }
        PermissionRequest.setPermissions(request, permissions);
        PermissionRequest.setCallback(request, callback);

        FragmentActivity activity = fragment.requireActivity();

        // With an empty permissions array, hasAllGranted stays true and the callback receives an
        // empty map at once.
        boolean hasAllGranted = true;
        Map<String, Boolean> permissionStatusMap = new ArrayMap<>(permissions.length);
        for (String permission : permissions) {
            boolean isGranted = this.isPermissionGranted(activity, permission);
            permissionStatusMap.put(permission, isGranted);
            if (!isGranted) {
                hasAllGranted = false;
            }
        }

        // Example: if CAMERA and RECORD_AUDIO are both granted, the callback gets {CAMERA=true,
        // RECORD_AUDIO=true} and no UI is shown.
        if (hasAllGranted) {
            PermissionRequest.notifyResult(request, permissionStatusMap);
            return;
        }

        // The first permission that calls for a rationale decides the outcome and returns, so at
        // most one dialog is shown per call. If none calls for a rationale, the loop falls through
        // to the system prompt.
        for (String permission : permissions) {
            if (PermissionCompat.shouldShowRationale(activity, permission)) {
                // A rationale is due: explain through a dialog when there is something to show
                if (!(title == null && text == null)) {
                    settingsButton = settingsButton == null
                            ? activity.getString(ResourceHelper.getStringId(activity, "crisp_permission_button_settings"))
                            : settingsButton;
                    ignoreButton = ignoreButton == null
                            ? activity.getString(ResourceHelper.getStringId(activity, "crisp_permission_button_ignore"))
                            : ignoreButton;
                    // Opening app settings is the default positive-button behaviour.
                    action = action == null ? PermissionAction.START_SETTINGS : action;

                    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);

                    PermissionDialogListener listener =
                            new PermissionDialogListener(action, activity, request, permissions);

                    DialogParams params = (DialogParams) dialog.params;
                    params.title = title;
                    params.message = text;
                    params.positiveButtonText = settingsButton;
                    params.positiveButtonListener = listener;
                    params.negativeButtonText = ignoreButton;
                    // The ignore button reports the map captured before the dialog, so denied
                    // permissions come back as false.
                    params.negativeButtonListener = (dialog1, which) -> notifyListener(request,
                            permissionStatusMap,
                            dialog1,
                            which);
                    // Because the dialog is not cancelable, it cannot be dismissed without
                    // choosing one of its two buttons.
                    params.cancelable = false;

                    PromptDialog alertDialog = dialog.create();

                    PromptController alertController = alertDialog.controller;

                    alertDialog.show();

                    // Positive button styles
                    MaterialButton buttonPositive = (MaterialButton) alertController.positiveButton;
                    // The casts require the controller's buttons to be MaterialButton instances.
                    // Text colour and ButtonStyler tint both use primaryColor.
                    buttonPositive.setTextColor(primaryColor);
                    ButtonStyler.applyColor(buttonPositive, primaryColor);

                    // Negative button styles
                    MaterialButton buttonNegative = (MaterialButton) alertController.negativeButton;
                    buttonNegative.setTextColor(primaryColor);
                    ButtonStyler.applyColor(buttonNegative, primaryColor);
                    return;
                }
                // If both title and text are null, no dialog is shown and the partly denied map is
                // reported straight away, without prompting.
                PermissionRequest.notifyResult(request, permissionStatusMap);
                return;
            }
        }
        // No permission called for a rationale, so the system prompt is launched and its answer
        // reaches the callback through PermissionRequest.onResult.
        ResultLauncher launcher = PermissionRequest.getLauncher(request);
        launcher.launch(permissions);
    }

    public void requestPermissions(
            Fragment fragment,
            String[] permissions,
            ResultCallback callback) {
        // Title and text are null here, so this overload never shows a dialog. A rationale case
        // instead reports the current status at once.
        requestPermissions(fragment, permissions, null, null, 0, callback);
    }

    public void requestPermissions(
            Fragment fragment,
            String[] permissions,
            String title,
            String text,
            int primaryColor,
            ResultCallback callback) {
        // Uses the default button labels and the default START_SETTINGS action.
        requestPermissions(fragment,
                permissions,
                title,
                text,
                primaryColor,
                null,
                null,
                null,
                callback);
    }

    public void requestPermissions(
            Fragment fragment,
            String[] permissions,
            String title,
            String text,
            int primaryColor,
            String settingsButton,
            String ignoreButton,
            ResultCallback callback) {
        // Uses custom labels with the default START_SETTINGS action.
        requestPermissions(fragment,
                permissions,
                title,
                text,
                primaryColor,
                settingsButton,
                ignoreButton,
                null,
                callback);
    }

    public void requestPermissions(
            Fragment fragment,
            String[] permissions,
            String title,
            String text,
            int primaryColor,
            PermissionAction action,
            ResultCallback callback) {
        // Uses default labels with the given action; for example, LAUNCH_PERMISSION re-prompts
        // instead of opening settings.
        requestPermissions(fragment, permissions, title, text, primaryColor, null, null, action, callback);
    }

    public boolean isPermissionGranted(Context context, String permission) {
        int checkSelfPermission = PermissionCompat.checkPermission(context, permission);
        // Any value other than PERMISSION_GRANTED counts as denied.
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The START_SETTINGS button delivers no result itself, so this is how such a request can still
     * be answered. It re-reads the grant state of the stored permissions and delivers it. It does
     * nothing if no request is pending, because onResult clears the stored fields, or if the
     * callback has been garbage-collected.
     */
    public void reportStatus(Fragment fragment) {
        PermissionRequest request = findRequest(fragment);
        if (request == null) {
            return;
        }

        String[] permissions = PermissionRequest.getPermissionsOf(request);
        ResultCallback callback = PermissionRequest.getCallbackOf(request);
        if (permissions == null || callback == null) {
            return;
        }

        FragmentActivity activity = fragment.requireActivity();
        Map<String, Boolean> permissionStatusMap = new ArrayMap<>(permissions.length);
        for (String permission : permissions) {
            permissionStatusMap.put(permission, isPermissionGranted(activity, permission));
        }

        PermissionRequest.notifyResult(request, permissionStatusMap);
    }

    /**
     * Unregisters first, so a fragment has at most one entry. The new request registers its
     * launcher in its constructor, which AndroidX allows only early in the fragment's lifecycle.
     */
    public void register(Fragment fragment) {
        unregister(fragment);

        synchronized (requests) {
            requests.add(new PermissionRequest(fragment));
        }
    }

    /**
     * Removes at most the first matching entry. An entry whose fragment has been collected has a
     * null referent, so it matches no fragment here.
     */
    public void unregister(Fragment fragment) {
        synchronized (requests) {
            boolean found = false;
            Iterator<PermissionRequest> iterator = requests.iterator();
            while (!found && iterator.hasNext()) {
                PermissionRequest current = iterator.next();
                if (fragment.equals(PermissionRequest.getFragment(current))) {
                    iterator.remove();
                    found = true;
                }
            }
        }
    }

    /**
     * Looks the permission up in this package's manifest-requested permissions, and returns false
     * if the package info is not found.
     */
    public boolean isPermissionDeclared(Context context, String permission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);

            return Arrays.asList(packageInfo.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return false;
    }

    /**
     * Linear scan under the list lock that returns null when the fragment has no entry.
     */
    private PermissionRequest findRequest(Fragment fragment) {
        PermissionRequest foundRequest = null;
        synchronized (requests) {
            boolean found = false;
            Iterator<PermissionRequest> iterator = requests.iterator();
            while (!found && iterator.hasNext()) {
                PermissionRequest current = iterator.next();
                if (fragment.equals(PermissionRequest.getFragment(current))) {
                    foundRequest = current;
                    found = true;
                }
            }
        }
        return foundRequest;
    }

    /**
     * Handles the rationale dialog's positive button. START_SETTINGS opens this app's details page
     * in system settings and delivers no result. Any other action relaunches the system prompt for
     * the same permissions through the request's launcher.
     */
    public static void handleDialogClick(
            PermissionAction action,
            Activity activity,
            PermissionRequest request,
            String[] permissions,
            DialogInterface dialog,
            int which) {
        if (action == PermissionAction.START_SETTINGS) {
            // The "package:" URI selects this app's own details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } else {
            ResultLauncher launcher = PermissionRequest.getLauncher(request);
            launcher.launch(permissions);
        }
    }

    /**
     * Handles the ignore button by delivering the status map captured before the dialog was shown.
     */
    private static void notifyListener(
            PermissionRequest request,
            Map<String, Boolean> permissionStatusMap,
            DialogInterface dialog,
            int which) {
        PermissionRequest.notifyResult(request, permissionStatusMap);
    }

    /**
     * Receives a map from permission name to granted flag. The request holds it only weakly, so
     * the caller must keep a strong reference until the result arrives.
     */
    public interface ResultCallback {
        void onResult(Map<String, Boolean> resultList);
    }

    /**
     * Selects what the rationale dialog's positive button does.
     */
    public enum PermissionAction {
        START_SETTINGS,
        LAUNCH_PERMISSION
    }

    /**
     * Per-fragment state: a weak fragment reference used for lookup, the launcher registered at
     * construction, and the permissions and callback of the request in progress. The latter two
     * are set by requestPermissions and cleared after each delivery.
     */
    public static final class PermissionRequest {

        private final WeakReference<Fragment> fragment;

        private final ResultLauncher launcher;

        private String[] permissions;

        private WeakReference<ResultCallback> callback;

        private PermissionRequest(Fragment fragment) {
            this.fragment = new WeakReference<>(fragment);
            // Answers from the system prompt come back through this launcher. The cast matches the
            // Map<String, Boolean> output of RequestMultiplePermissions.
            this.launcher = fragment.registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    resultList -> this.onResult((Map<String, Boolean>) resultList));
        }

        /**
         * Clears both fields after calling back, so reportStatus finds nothing pending until
         * requestPermissions runs again. If the callback was already collected, the result is
         * dropped but the fields are still cleared.
         */
        private void onResult(Map<String, Boolean> resultList) {
            ResultCallback callback = getCallback();
            if (callback != null) {
                callback.onResult(resultList);
            }
            setPermissionList(null);
            setCallbackRef(null);
        }

        public static Fragment getFragment(PermissionRequest request) {
            return request.getFragmentInstance();
        }

        public static void setCallback(PermissionRequest request, ResultCallback callback) {
            request.setCallbackRef(callback);
        }

        public static void setPermissions(PermissionRequest request, String[] permissionList) {
            request.setPermissionList(permissionList);
        }

        public static ResultLauncher getLauncher(PermissionRequest request) {
            return request.getLauncherInstance();
        }

        public static ResultCallback getCallbackOf(PermissionRequest request) {
            return request.getCallback();
        }

        public static String[] getPermissionsOf(PermissionRequest request) {
            return request.getPermissions();
        }

        private Fragment getFragmentInstance() {
            return fragment.get();
        }

        private ResultLauncher getLauncherInstance() {
            return launcher;
        }

        private String[] getPermissions() {
            return permissions;
        }

        private void setPermissionList(String[] permissionList) {
            this.permissions = permissionList;
        }

        private ResultCallback getCallback() {
            // Returns null before any callback is set, after clearing, and after the referent is
            // collected.
            return this.callback != null ? this.callback.get() : null;
        }

        private void setCallbackRef(ResultCallback callback) {
            // Clearing wraps null in a new WeakReference, which getCallback reads as null.
            this.callback = new WeakReference<>(callback);
        }

        public static void notifyResult(PermissionRequest request,
                                        Map<String, Boolean> permissionList) {
            // Every non-launcher result path enters here, and the callback runs on the calling
            // thread.
            request.onResult(permissionList);
        }
    }
}
