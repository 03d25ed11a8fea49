package com.zenmemex.shortvideos.activities;

import android.Manifest;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraView;
import com.zenmemex.shortvideos.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A screen that records with the camera: it asks for the camera and the microphone, opens the
 * camera once they are given, and closes without them.
 */
public abstract class CameraActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Video with sound needs both; hasPermissions passes only when every one of them is held.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Must be set by the subclass before requestCameraPermissions, because a grant opens it.
     */
    public CameraView cameraView;

    /** Asks for what the camera needs, unless it was given before. */
    protected void requestCameraPermissions() {
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            // The request code comes back in the callbacks, but nothing below tells requests apart
            // by it.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_recorder), 60608, PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The list holds only what was granted this time, so the camera opens only once both are
        // held.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            cameraView.open();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Refusing either of the two closes the screen.
        Toast.makeText(this, R.string.permission_denied_recorder, Toast.LENGTH_LONG).show();
        finish();
    }
}
