// Stand-in for MaterialBarcodeScanner (com.edwardvanraak:MaterialBarcodeScanner), which no registry
// serves. The camera is not rebuilt: a code is put in front of the stand-in camera with
// showToCamera, and startScan reads whatever code is there, a moment later as a camera does. With
// none there, a scan finds nothing and the listener is not called.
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
    private final OnResultListener onResultListener;

    MaterialBarcodeScanner(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /** Puts a code in front of the stand-in camera, or takes it away with null. */
    public static void showToCamera(String code) {
        codeInFrontOfCamera = code;
    }

    public void startScan() {
        String code = codeInFrontOfCamera;
        if (code == null || onResultListener == null) return;
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        barcode.displayValue = code;
        new Handler(Looper.getMainLooper()).postDelayed(() -> onResultListener.onResult(barcode), READ_MILLIS);
    }
}
