/*
 * Base of the image loaders. It holds the Context given at construction for subclasses and leaves
 * loadImage, which puts the image at uri into imageView, to them.
 */
package com.zalvorix.documentScan.model;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads images into ImageViews off the main thread; subclasses decide how an image is fetched.
 */
public abstract class ImageWorker {

    protected final Context mContext;

    protected ImageWorker(Context context) {
        mContext = context;
    }

    public abstract void loadImage(Uri uri, ImageView imageView);
}
