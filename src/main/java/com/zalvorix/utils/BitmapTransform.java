/*
 * Picasso transformation that shrinks a bitmap to fit a bounding box while keeping its aspect
 * ratio.
 */
package com.zalvorix.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a loaded image down, keeping its aspect ratio, until it fits within maxWidth x maxHeight.
 * Smaller images are left as they are.
 */
public class BitmapTransform implements Transformation {

    private final int maxWidth;
    private final int maxHeight;

    public BitmapTransform(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The smaller ratio decides, so both sides fit: 2000x1000 into 500x500 gives min(0.25,
        // 0.5) = 0.25 and a 500x250 result; a scale of 1 or more means the image already fits.
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        if (scale >= 1f)
            return source;
        Bitmap result = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        // Picasso expects the source to be recycled when a new bitmap is returned, but never when
        // the source itself is handed back.
        if (result != source)
            source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "BitmapTransform" + maxWidth + "x" + maxHeight;
    }
}
