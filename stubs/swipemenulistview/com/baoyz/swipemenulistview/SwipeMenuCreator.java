// Stand-in for SwipeMenuListView's SwipeMenuCreator (com.baoyz.swipemenulistview:library), which
// no registry serves: fills the menu of one list row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
