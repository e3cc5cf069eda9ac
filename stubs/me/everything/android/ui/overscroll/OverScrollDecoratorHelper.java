/*
 * Stand-in for the over-scroll library, whose served version takes only AndroidX's RecyclerView:
 * the platform's over-scroll effect.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
