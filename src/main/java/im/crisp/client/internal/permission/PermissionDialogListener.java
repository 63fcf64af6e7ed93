/*
 * Holds the state of one rationale dialog: the chosen action, the host activity, the pending
 * request and the requested permissions. Its positive-button click goes to
 * PermissionHelper.handleDialogClick, which either opens app settings or relaunches the permission
 * prompt. All fields are set once, in the constructor.
 */
package im.crisp.client.internal.permission;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final PermissionHelper.PermissionAction action;
    public final Activity activity;
    public final PermissionHelper.PermissionRequest request;
    public final String[] permissions;

    public PermissionDialogListener(
            PermissionHelper.PermissionAction action,
            FragmentActivity activity,
            PermissionHelper.PermissionRequest request,
            String[] permissions) {
        this.action = action;
        this.activity = activity;
        this.request = request;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionHelper.handleDialogClick(this.action, this.activity, this.request, this.permissions,
                dialogInterface, which);
    }
}
