// Stand-in for MaterialBarcodeScanner (com.edwardvanraak:MaterialBarcodeScanner), which no registry
// serves. The camera is not rebuilt: startScan opens the stand-in camera, and a code put in front of
// it with showToCamera is read by the open scan, a moment later as a camera does; a code already
// there when the scan opens is read the same way. With no code, a scan finds nothing and the
// listener is not called.
package com.edwardvanraak.materialbarcodescanner;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;

public class MaterialBarcodeScanner {

    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    /** How long the stand-in camera takes to read a code. */
    private static final long READ_MILLIS = 500;
    private static volatile String codeInFrontOfCamera;
    /** The scan the stand-in camera is open for, until it reads a code. */
    private static volatile MaterialBarcodeScanner openScan;
    private final OnResultListener onResultListener;

    MaterialBarcodeScanner(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /** Puts a code in front of the stand-in camera, or takes it away with null; an open scan reads it. */
    public static void showToCamera(String code) {
        codeInFrontOfCamera = code;
        MaterialBarcodeScanner scan = openScan;
        if (scan != null && code != null) scan.read(code);
    }

    public void startScan() {
        if (onResultListener == null) return;
        openScan = this;
        String code = codeInFrontOfCamera;
        if (code != null) read(code);
    }

    private void read(String code) {
        openScan = null;
        // Only the two values are filled; format and corner points stay unset, which a barcode
        // read by the Vision detector carries.
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        barcode.displayValue = code;
        new Handler(Looper.getMainLooper()).postDelayed(() -> onResultListener.onResult(barcode), READ_MILLIS);
    }
}
