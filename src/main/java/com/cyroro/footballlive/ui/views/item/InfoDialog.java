/*
 * Shows a centered dialog with an optional title, an optional message and two clickable button
 * areas, configured through its Builder. create passes the builder itself to the dialog, and
 * onCreate reads its title, message, cancel flags and listeners when the dialog is first shown. A
 * click on either area runs its listener and then dismisses the dialog, and any dismissal runs the
 * builder's dismiss listener.
 */
package com.cyroro.footballlive.ui.views.item;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyroro.footballlive.R;

public class InfoDialog extends Dialog implements View.OnClickListener {

    private final InfoDialog.Builder builder;

    public InfoDialog(Context context, InfoDialog.Builder builder) {
        super(context, R.style.AllDialogTransparent);
        this.builder = builder;
    }

    /**
     * Centers the window at full width and content height and lets it resize for the soft
     * keyboard; if getWindow returns null, nothing changes.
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
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_positive) {
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(v);
            }
            dismiss();
        } else if (i == R.id.btn_negative) {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infor_dialog);
        applyWindowLayout();
        // cancelable starts as true and canceledOnTouchOutside as false in the Builder.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatTextView tvMessage = findViewById(R.id.tv_message);
        // The buttons are LinearLayouts rather than Button views, and both are always shown.
        LinearLayout btnPositive = findViewById(R.id.btn_positive);
        LinearLayout btnNegative = findViewById(R.id.btn_negative);
        // A null title or message hides its view with GONE; any non-null string, even an empty
        // one, is shown.
        if (builder.title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.title);
        }

        if (builder.message == null) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(builder.message);
        }


        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        // Runs on every dismissal, whether from a button, the back key or an outside touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onDismiss();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private String positiveText;
        private InfoDialog.ClickListener positiveListener;
        private InfoDialog.ClickListener negativeListener;
        private InfoDialog.DismissListener dismissListener;
        private String negativeText;
        private String message;
        private String title;

        private boolean canceledOnTouchOutside = false;
        private boolean cancelable = true;


        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public InfoDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InfoDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener set here runs when the area with id btn_positive is tapped.
         */
        public InfoDialog.Builder setPositiveButton(String positiveText, InfoDialog
                .ClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The listener set here runs when the area with id btn_negative is tapped.
         */
        public InfoDialog.Builder setNegativeButton(String negativeText, InfoDialog
                .ClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog over this same builder.
         */
        public InfoDialog create() {
            return new InfoDialog(context, this);
        }

        public InfoDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }

    public interface ClickListener {
        void onClick(View v);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
