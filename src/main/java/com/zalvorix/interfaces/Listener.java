/*
 * Callback pair, one for when a dialog is displayed and one for when it is dismissed.
 */
package com.zalvorix.interfaces;

public interface Listener {
    void onDialogDisplayed();

    void onDialogDismissed();
}
