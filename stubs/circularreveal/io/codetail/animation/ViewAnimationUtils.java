// Stand-in for CircularReveal's ViewAnimationUtils (com.github.ozodrukh:CircularReveal), which no
// registry serves: creates a circular reveal that the platform animator plays.
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {
    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        // Skips the library's reveal-layout parent check made below API 21.
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
