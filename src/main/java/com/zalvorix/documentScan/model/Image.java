/*
 * Value wrapper around a Uri: equals and hashCode look only at mUri, and a null mUri counts as a
 * value too.
 */
package com.zalvorix.documentScan.model;

import android.net.Uri;

/**
 * A picture picked for the scanned document. Two images with the same uri are the same picture,
 * so the selection set holds each picture once.
 */
public class Image {
    public final Uri mUri;

    public Image(Uri uri) {
        this.mUri = uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        Image other = (Image) o;
        return mUri == null ? other.mUri == null : mUri.equals(other.mUri);
    }

    @Override
    public int hashCode() {
        // A null uri hashes to 0, which matches equals treating two null uris as equal.
        return mUri == null ? 0 : mUri.hashCode();
    }
}
