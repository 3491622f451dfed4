/*
 * An image view forced to be square, using its measured height for both sides.
 */
package com.cyroro.footballlive.ui.views.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NewsSquareImageView extends AppCompatImageView {
    public NewsSquareImageView(Context context) {
        this(context, null);
    }

    public NewsSquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("Recycle")
    public NewsSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width from the normal measure is discarded: a view measured at 200 wide and 120 high
        // ends up 120 by 120.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredHeight());
    }
}
