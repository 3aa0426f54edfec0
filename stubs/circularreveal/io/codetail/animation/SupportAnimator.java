// Stand-in for CircularReveal's SupportAnimator (com.github.ozodrukh:CircularReveal), which no
// registry serves: a circular reveal played by android.view.ViewAnimationUtils.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Always plays the platform circular reveal, which exists only from API 21 on; the library instead
 * draws its own reveal through its reveal layouts on older devices.
 */
public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final View view;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private final List<AnimatorListener> listeners = new ArrayList<>();
    private Interpolator interpolator;
    private long duration = -1;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    /** The same reveal run backwards, with this one's interpolator and duration. */
    public SupportAnimator reverse() {
        SupportAnimator reversed = new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
        reversed.interpolator = interpolator;
        reversed.duration = duration;
        return reversed;
    }

    public void start() {
        Animator animator = android.view.ViewAnimationUtils.createCircularReveal(
                view, centerX, centerY, startRadius, endRadius);
        if (interpolator != null) animator.setInterpolator(interpolator);
        if (duration >= 0) animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorListener l : listeners) l.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorListener l : listeners) l.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener l : listeners) l.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener l : listeners) l.onAnimationRepeat();
            }
        });
        animator.start();
    }
}
