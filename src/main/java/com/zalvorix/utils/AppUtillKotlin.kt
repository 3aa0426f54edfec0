/*
 * Provides Android view helpers: a blink animation loaded from a resource, fade and vertical slide
 * property animations, a marquee setup for text, a card built in code, and a popup of checkbox
 * items. The two blink methods need an instance; everything in the companion is called statically.
 * The popup method turns item strings into models, checks those already named in the edit text,
 * then passes the list and the same edit text to the adapter shown in the popup.
 */
package com.zalvorix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.cardview.widget.CardView
import com.zalvorix.R
import com.zalvorix.adapters.ListPopupWindowAdapter
import com.zalvorix.models.CheckBoxDialogModel
import kotlin.jvm.JvmStatic

class AppUtillKotlin {


    /*Blink anim*/
    fun animateBlink(view: View, context: Context) {
        val anim: Animation
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        val animationSet = AnimationSet(false)
        anim = AnimationUtils.loadAnimation(context, R.anim.blink)
        animationSet.addAnimation(anim)
        view.startAnimation(animationSet)
    }

    /*Remove the Animation*/
    fun removeAnimation(view: View) {
        // Clearing the field detaches whatever animation is set on the view, such as the blink
        // started above.
        view.animation = null
    }

    companion object {

        /**
         * Shows a popup list of checkbox items anchored to the view, checking the
         * items already listed (comma separated) in editText.
         *
         * @param context
         * @param view anchor of the popup
         * @param allowItems items as "title:...~~extra"; the first entry is skipped
         * @param editText
         */
        @JvmStatic
        @SuppressLint("ClickableViewAccessibility")
        fun getCheckBoxWithImagePopupListMenu(
            context: Context,
            view: View,
            allowItems: ArrayList<String>,
            editText: AppCompatEditText
        ) {
            val newList = ArrayList<CheckBoxDialogModel>()
            val selectedItems = editText.text.toString()
            // For "a,b," the split gives ["a","b",""], and dropLastWhile removes the trailing
            // empty entries; an empty text yields an empty array.
            val selectedArray: Array<String> =
                selectedItems.split(",").dropLastWhile { p1 -> p1.isEmpty() }.toTypedArray()
            // Index 0 is skipped. Each entry needs a "~~" part, so "Red:1~~img" gives the title
            // "Red" and the extra "img".
            for (i in 1 until allowItems.size) {
                val item = allowItems[i].split("~~")

                val languagesArray: Array<String> = item[0].split(":").toTypedArray()
                newList.add(CheckBoxDialogModel(languagesArray[0], false, item[1]))
            }

            if (selectedArray.isNotEmpty()) {
                for (velocity in selectedArray) {
                    // Blank entries, as in "a, ,b", match nothing and are skipped.
                    if (!velocity.trim { it <= ' ' }.equals("", ignoreCase = true)) {
                        for (j in newList.indices) {
                            // Both sides are trimmed and compared ignoring case, so " red" checks
                            // "Red"; the break means only the first item with a duplicate title is
                            // checked.
                            if (newList[j].getcheckBoxTitle().trim { it <= ' ' }
                                    .equals(velocity.trim { it <= ' ' }, ignoreCase = true)) {
                                newList[j].setChecked(true)
                                break
                            }
                        }
                    }
                }
            }
            val listPopupWindow = ListPopupWindow(context)
            val adapter = ListPopupWindowAdapter(context, newList, editText)
            listPopupWindow.anchorView = view
            listPopupWindow.setAdapter(adapter)
            listPopupWindow.show()
        }


        /*Property Animation*/ /*Fade Out*/
        fun animateViewFadeOut(view: View, animateSpeed: Float = 0.0f, duration: Long) {
            // animateSpeed is the target alpha, so the default 0 fades to fully transparent.
            // view.animate() returns the same animator, so the duration set next applies to this
            // alpha change.
            view.animate().alpha(animateSpeed)
            view.animate().duration = duration
        }

        /*Fade In*/
        fun animateViewFadeIn(view: View, animateSpeed: Float = 1.0f, duration: Long) {
            view.animate().alpha(animateSpeed)
            view.animate().duration = duration
        }

        /*Property Animation*/ /*Translate Animation to view expand*/
        fun animateViewTranslateToViewExpand(view: View, duration: Long) {
            // The view slides down by its own height; before layout the height is 0 and the view
            // does not move.
            view.animate().translationY(view.height.toFloat())
            view.animate().duration = duration

        }

        /*Property Animation*/ /*Translate Animation to view collapse*/
        fun animateViewTranslateToViewCollapse(view: View, duration: Long) {
            // A translation of 0 returns the view to its laid out position.
            view.animate().translationY(0f)
            view.animate().duration = duration
        }

        /*Marquee Property*/
        fun marqueeProperty(textView: TextView) {
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isSingleLine = true
            // A limit of -1 repeats the marquee without end; it only scrolls once the view is
            // selected.
            textView.marqueeRepeatLimit = -1
            textView.isSelected = true
        }

        /*Return cardview */
        fun getCardView(mContext: Context, colorId: Int): CardView {
            val cardView = CardView(mContext)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, not dp, so the spacing shrinks on denser screens.
            params.marginStart = 16
            params.marginEnd = 16
            params.topMargin = 8
            cardView.layoutParams = params
            cardView.radius = 9f // corner radius
            cardView.setContentPadding(15, 15, 15, 15)
            cardView.maxCardElevation = 15f
            cardView.cardElevation = 9f

            // colorId is used as a color value, so it must be an ARGB int rather than a resource
            // id.
            cardView.setBackgroundColor(colorId)
            return cardView
        }


    }
}
