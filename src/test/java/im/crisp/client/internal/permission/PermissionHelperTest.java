/*
 * Checks PermissionHelper's request flow on the fragment that ChatActivity hosts. The helper
 * reports at once when the answer is already known, asks the system, or shows a PromptDialog whose
 * buttons open settings, ask the system or report a denial. Each report is a map from permission
 * to granted, which the callback adds to reports. Robolectric's package manager decides whether a
 * rationale is due, and that chooses between the system prompt and the dialog.
 */
package im.crisp.client.internal.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import im.crisp.client.external.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import alert.PromptDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private final PermissionHelper helper = PermissionHelper.getInstance();
    private final List<Map<String, Boolean>> reports = new ArrayList<>();
    private final PermissionHelper.ResultCallback callback = reports::add;
    private ChatActivity activity;
    private Fragment fragment;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The helper works through the host fragment that ChatActivity adds under this tag.
        fragment = activity.getSupportFragmentManager().findFragmentByTag("im.crisp.client.host");
    }

    private void rationale(boolean show) {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], show);
    }

    /**
     * Passing a title and a message lets the helper show its own dialog when a rationale is due;
     * the dialog shown last is returned.
     */
    private PromptDialog requestWithDialog(PermissionHelper.PermissionAction action) {
        rationale(true);
        helper.requestPermissions(fragment, CAMERA, "Camera", "To send photos", 0xFF1972F5, action, callback);
        return (PromptDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void grantedOrDetachedOrWithoutTextReportsAtOnce() {
        ActivityController<ChatActivity> gone = Robolectric.buildActivity(ChatActivity.class).setup();
        Fragment detached = gone.get().getSupportFragmentManager().findFragmentByTag("im.crisp.client.host");
        // A fragment whose activity has been destroyed gets no report at all.
        gone.pause().stop().destroy();
        helper.requestPermissions(detached, CAMERA, callback);
        assertTrue(reports.isEmpty());

        // Without a title or message no dialog can be shown, so a due rationale reports a denial
        // at once.
        rationale(true);
        helper.requestPermissions(fragment, CAMERA, callback);
        assertEquals(Collections.singletonMap(CAMERA[0], false), reports.get(0));

        // A permission that is already granted is reported as true without any prompt.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        helper.requestPermissions(fragment, CAMERA, callback);
        assertEquals(Collections.singletonMap(CAMERA[0], true), reports.get(1));
        assertTrue(helper.isPermissionGranted(activity, CAMERA[0]));
    }

    @Test
    public void systemPromptAnswerIsReportedOnce() {
        // With no rationale due, the helper asks the system directly.
        rationale(false);
        helper.requestPermissions(fragment, CAMERA, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CAMERA[0], request.requestedPermissions[0]);
        // 0 is PackageManager.PERMISSION_GRANTED, so the report is true.
        activity.onRequestPermissionsResult(request.requestCode, CAMERA, new int[]{0});
        assertEquals(Collections.singletonMap(CAMERA[0], true), reports.get(0));

        // The answer was already delivered, so a later status check must not report it again.
        helper.reportStatus(fragment);
        assertEquals(1, reports.size());
    }

    @Test
    public void dialogButtonsOpenSettingsAskTheSystemOrIgnore() {
        PromptDialog dialog = requestWithDialog(null);
        assertFalse(shadowOf(dialog).isCancelable());
        // With no action given, the positive button opens this app's details screen in system
        // settings and does not report yet.
        dialog.controller.positiveButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.rocket.app", settings.getDataString());
        assertTrue(reports.isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // The status is reported when the helper is asked again, here after the permission was
        // granted in settings.
        helper.reportStatus(fragment);
        assertEquals(Collections.singletonMap(CAMERA[0], true), reports.get(0));
        // Denied again so that the next requests show the dialog instead of reporting at once.
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);

        // LAUNCH_PERMISSION makes the positive button ask the system instead, still without a
        // report.
        requestWithDialog(PermissionHelper.PermissionAction.LAUNCH_PERMISSION).controller.positiveButton.performClick();
        assertEquals(CAMERA[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, reports.size());

        requestWithDialog(null).controller.negativeButton.performClick();
        assertEquals(Collections.singletonMap(CAMERA[0], false), reports.get(1));
    }

    @Test
    public void declaredPermissionsComeFromTheManifest() {
        // Declared permissions come from the merged manifest, which lists POST_NOTIFICATIONS but
        // not CAMERA.
        assertTrue(helper.isPermissionDeclared(activity, Manifest.permission.POST_NOTIFICATIONS));
        assertFalse(helper.isPermissionDeclared(activity, CAMERA[0]));
    }
}
