/*
 * Runs a camera QR scanner. The decoder is built on the scanner view when the view is created, and
 * each decoded result goes to a QrResultHandler holding this fragment. Preview starts in onResume
 * if the camera permission is held. Otherwise EasyPermissions asks for it with code 60610, and on
 * grant it calls the annotated startScanner. onPause releases the camera, so every resume must
 * start the preview again.
 */
package com.zenmemex.shortvideos.fragments;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.zenmemex.shortvideos.R;

import app.ui.handlers.QrResultHandler;
import app.ui.handlers.ScanQrClickListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanQrFragment extends Fragment {
    /**
     * Created in onViewCreated; onResume, onPause and startScanner use it unchecked, so they
     * depend on the view existing.
     */
    public CodeScanner codeScanner;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan_qr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new ScanQrClickListener(this));
        final TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.scan_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        final CodeScannerView scannerView = view.findViewById(R.id.scanner);
        this.codeScanner = new CodeScanner(requireActivity(), scannerView);
        final QrResultHandler resultHandler = new QrResultHandler(this);
        this.codeScanner.setDecodeCallback(resultHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.codeScanner.releaseResources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call, on grant, the method annotated with
        // the same request code, here startScanner.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The code must equal the one passed to requestPermissions in onResume; EasyPermissions finds
     * this private method by its annotation.
     */
    @AfterPermissionGranted(60610)
    private void startScanner() {
        this.codeScanner.startPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Checked on every resume because onPause released the camera; when the request dialog
        // returns, the annotated method restarts the preview.
        if (EasyPermissions.hasPermissions(requireContext(), permissions)) {
            this.codeScanner.startPreview();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_rationale_scan),
                    60610,
                    permissions
            );
        }
    }
}
