/*
 * A title-bar view that inflates the header layout, reads the Header styleable attributes to
 * decide which of the back, next, left-text and right-text controls show and what text they carry,
 * and routes taps on them to a single HeaderListener. HeaderClickAdapter gives empty bodies for
 * every callback, so callers override only the ones they need. After construction the public
 * setters change images, text and visibility, and setting an image or the right text also makes
 * that view visible. Each click handler reads the listener at tap time, so setListener works at
 * any point after construction.
 */
package com.cyroro.footballlive.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroro.footballlive.R;

public class Header extends LinearLayout {

    /**
     * Null until setListener is called; every click handler checks it, so taps before then do
     * nothing.
     */
    private HeaderListener listener;
    /**
     * imgHeader gets no click handler, and its visibility comes from the layout until
     * setImgHeaderDrawable sets it to VISIBLE.
     */
    private ImageView imgBack,imgRight, imgNext, imgHeader;

    private TextView tvLeft, tvRight;
    private TextView tvTitle;

    /**
     * Declared abstract though every method has a body, so it can only be used through a subclass,
     * typically an anonymous one that overrides a single callback.
     */
    public abstract static class HeaderClickAdapter implements
            HeaderListener {

        @Override
        public void onBackClick() {

        }

        @Override
        public void onNextClick() {

        }

        @Override
        public void onLeftClick() {

        }

        @Override
        public void onRightClick() {

        }

        @Override
        public void onRightTextClick() {
        }

    }

    public interface HeaderListener {
        void onBackClick();
        void onNextClick();
        void onLeftClick();
        void onRightClick();
        void onRightTextClick();
    }

    public Header(Context context) {
        this(context, null);
    }

    public Header(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Header(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View viewMain = LayoutInflater.from(context).inflate(R.layout.header, this, false);
        addView(viewMain);

        imgBack = viewMain.findViewById(R.id.imgBack);
        imgNext = viewMain.findViewById(R.id.imgNext);
        imgRight = viewMain.findViewById(R.id.imgRight);
        tvLeft = viewMain.findViewById(R.id.tvLeft);
        tvRight = viewMain.findViewById(R.id.tvRight);
        tvTitle = viewMain.findViewById(R.id.tvTitle);
        imgHeader = viewMain.findViewById(R.id.imgHeader);

        // With the one-argument constructor attrs is null, so every read below falls back to its
        // default: back and next shown, left and right text hidden, no title text.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Header);

        // set flag when header init in view
        boolean flagBack = styledAttributes.getBoolean(R.styleable.Header_header_flag_back, true);
        // Defaults: back and next are shown unless turned off, while the left and right texts must
        // be turned on.
        boolean flagNext = styledAttributes.getBoolean(R.styleable.Header_header_flag_next, true);
        boolean flagLeft = styledAttributes.getBoolean(R.styleable.Header_header_flag_left, false);
        boolean flagRight = styledAttributes.getBoolean(R.styleable.Header_header_flag_right, false);

        // set Formart for title when header init in view
        String headerTitle = styledAttributes.getString(R.styleable.Header_header_title);
        String headerLeft = styledAttributes.getString(R.styleable.Header_header_text_left);
        String headerRight = styledAttributes.getString(R.styleable.Header_header_text_right);
        // Recycled only after all values are read, since a TypedArray must not be used once
        // recycled.
        styledAttributes.recycle();

        tvLeft.setVisibility(flagLeft ? VISIBLE : GONE);
        tvRight.setVisibility(flagRight ? VISIBLE : GONE);
        imgBack.setVisibility(flagBack ? VISIBLE : GONE);
        imgNext.setVisibility(flagNext ? VISIBLE : GONE);

        // Without a title attribute the title keeps whatever text the layout gives it.
        if (headerTitle != null)
            tvTitle.setText(headerTitle);

        // The left text is applied only when its flag is set; with the flag off the view stays
        // GONE, and no setter in this class shows it again.
        if (flagLeft) {
            if (headerLeft != null)
                tvLeft.setText(headerLeft);
        }

        // setTextRightHeader can later set this text and show the view even when header_flag_right
        // was false.
        if (flagRight) {
            if (headerRight != null)
                tvRight.setText(headerRight);
        }

        // Every handler forwards to exactly one HeaderListener method, so back, right image, next,
        // right text and left text each report separately.
        imgBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBackClick();
            }
        });

        // imgRight has no attribute flag. Its visibility comes from the layout until
        // setImgRightDrawable or setImgRightVisible changes it.
        imgRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightClick();
            }
        });

        imgNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNextClick();
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onRightTextClick();
            }
        });

        tvLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onLeftClick();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences every click.
     */
    public Header setListener(HeaderListener clickAdapter) {
        this.listener = clickAdapter;
        return this;
    }

    /**
     * Takes a drawable resource id; once shown, imgHeader cannot be hidden again through this
     * class.
     */
    public void setImgHeaderDrawable(int id) {
        if (imgHeader != null) {
            imgHeader.setVisibility(VISIBLE);
            imgHeader.setImageResource(id);
        }
    }

    public void setImgNextDrawable(int id) {
        if (imgNext != null) {
            imgNext.setVisibility(VISIBLE);
            imgNext.setImageResource(id);
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, passed straight to setVisibility.
     */
    public void setImgNextVisible(int visible) {
        if (imgNext != null)
            imgNext.setVisibility(visible);
    }

    public void setImgRightDrawable(int id) {
        if (imgRight != null) {
            imgRight.setVisibility(VISIBLE);
            imgRight.setImageResource(id);
        }
    }

    /**
     * Forces the right text visible, overriding a false header_flag_right attribute.
     */
    public void setTextRightHeader(String text) {
        if (tvRight != null) {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(text);
        }
    }

    /**
     * Unlike setTextRightHeader, this leaves the title's visibility unchanged.
     */
    public void setTextTitleHeader(String text) {
        if (tvTitle != null)
            tvTitle.setText(text);
    }

    /**
     * Used with setImgRightDrawable, which always shows the image, when the image must be hidden
     * again.
     */
    public void setImgRightVisible(int visible) {
        if (imgRight != null)
            imgRight.setVisibility(visible);
    }

}
