package com.cyroro.footballlive.ui.views.item;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Thin divider between the rows of a vertical list.
 */
public class ListItemDecoration extends DividerItemDecoration {
    public ListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
