// Stand-in for the ChipView library's Chip (com.plumillonforge.android:chipview), which no
// registry serves: an item that a ChipView shows by its text.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
