/*
 * Implements loadImage with Picasso, using the Context that ImageWorker keeps.
 */
package com.zalvorix.documentScan.model;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images stored on the device, scaled down to a square of mImageSize px to fill the view.
 */
public class ImageInternalFetcher extends ImageWorker {

    private final int mImageSize;

    public ImageInternalFetcher(Context context, int imageSize) {
        super(context);
        mImageSize = imageSize;
    }

    @Override
    public void loadImage(Uri uri, ImageView imageView) {
        // Resize followed by centerCrop scales the image to cover the square and trims the rest:
        // an 800x600 picture at size 200 scales to about 267x200, then is cut to 200x200.
        Picasso.with(mContext).load(uri).resize(mImageSize, mImageSize).centerCrop().into(imageView);
    }
}
