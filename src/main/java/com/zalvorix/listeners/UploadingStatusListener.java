package com.zalvorix.listeners;

/**
 *
 *  interface for handling uploading status of an image
 *
 */

public interface UploadingStatusListener {

    void onProgressUpdate(int progress);

    /**
     * Receives the URL of the image once the upload has finished.
     */
    void onUploadComplete(String imageUrl);
}
