/*
 * When a row's delete animation finishes, hides that row and removes it from the custom linear
 * layout.
 */
package com.zalvorix.activities.addticket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class DeleteAnimatorListener(private val outer: DeleteClickListener) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    outer.rowView.visibility = View.GONE
    val linearLayoutCustom: LinearLayout = outer.custom.linearLayoutCustom!!
    // Removal waits for the animation's end so the slide-and-fade runs on a row still attached.
    linearLayoutCustom.removeView(outer.rowView)
  }

}
