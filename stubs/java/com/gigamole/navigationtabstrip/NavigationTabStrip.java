/* Stand-in for NavigationTabStrip (not served): shows the titles, marks the selected one, selects on touch. */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private int tabIndex;
    private OnTabStripSelectedIndexListener listener;

    /**
     * Reads none of the XML attributes, such as titles or colors, that the library takes from the
     * layout; titles come only from setTitles.
     */
    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index, boolean force) {
        if (index == tabIndex && !force) {
            return;
        }
        tabIndex = index;
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0) {
            int index = Math.min(titles.length - 1, Math.max(0, (int) (event.getX() * titles.length / getWidth())));
            if (listener != null) {
                listener.onStartTabSelected(titles[index], index);
            }
            // Touch-up selects at once and both callbacks fire back to back, while the library
            // animates the indicator between them.
            setTabIndex(index, false);
            if (listener != null) {
                listener.onEndTabSelected(titles[index], index);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tabWidth = (float) getWidth() / Math.max(1, titles.length);
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == tabIndex;
            paint.setColor(selected ? Color.WHITE : Color.LTGRAY);
            paint.setFakeBoldText(selected);
            float x = tabWidth * i + tabWidth / 2;
            canvas.drawText(titles[i], x, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            if (selected) {
                canvas.drawRect(tabWidth * i, getHeight() - 6, tabWidth * (i + 1), getHeight(), paint);
            }
        }
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
