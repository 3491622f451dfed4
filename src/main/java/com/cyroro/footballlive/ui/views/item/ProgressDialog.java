/*
 * A blocking progress dialog that is centered at full width and content height. Neither the back
 * key nor an outside touch can cancel it, so the caller has to dismiss it. onCreate inflates the
 * layout, applies the window settings and tints the spinner.
 */
package com.cyroro.footballlive.ui.views.item;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.cyroro.footballlive.R;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context, R.style.AllDialogTransparent);
    }

    /**
     * Centers the window and stretches it to full width at content height; if getWindow returns
     * null, nothing changes.
     */
    protected void applyWindowLayout() {
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        applyWindowLayout();
        // With both flags false, only an explicit dismiss closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // MULTIPLY blends colorAccent over the spinner's existing pixels, so the spinner takes on
        // the accent color.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(),
                R
                .color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }
}
