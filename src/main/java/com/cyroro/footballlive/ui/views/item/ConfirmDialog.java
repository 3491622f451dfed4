/*
 * Shows a centered dialog with an optional title, an optional message and one or two buttons,
 * configured through its Builder. The Builder collects texts, listeners and cancel flags, and
 * create passes the builder itself to the dialog. onCreate reads the builder to fill the layout,
 * so values set on the builder before the dialog is first shown still take effect. A click on
 * either button runs the matching listener and then dismisses the dialog, and a dismissal from any
 * cause runs the builder's dismiss listener.
 */
package com.cyroro.footballlive.ui.views.item;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cyroro.footballlive.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Held by reference and read in onCreate and onClick, rather than copied when the dialog is
     * constructed.
     */
    private final Builder builder;

    public ConfirmDialog(Context context, Builder builder) {
        super(context, R.style.AllDialogTransparent);
        this.builder = builder;
    }

    /**
     * Centers the window, stretches it to full width at content height and lets it resize when the
     * soft keyboard opens; if getWindow returns null, nothing changes.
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
        setContentView(R.layout.alert_dialog);
        applyWindowLayout();
        // The Builder defaults are cancelable true and canceledOnTouchOutside false.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatTextView tvMessage = findViewById(R.id.tv_message);
        AppCompatButton btnPositive = findViewById(R.id.btn_positive);
        AppCompatButton btnNegative = findViewById(R.id.btn_negative);
        View viewDivider = findViewById(R.id.view_btn_divider);
        // A null title or message hides its view with GONE so it takes no space; an empty string
        // still shows an empty view.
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

        // When no positive text is set, the button falls back to the platform's OK string.
        btnPositive.setText(builder.positiveText != null ? builder.positiveText :
                getContext().getString(android.R.string.ok));
        // A null negative text hides both the negative button and the divider, leaving a single
        // button.
        if (builder.negativeText == null) {
            btnNegative.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(builder.negativeText);
        }


        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        // Runs on every dismissal, whether it comes from a button, the back key or a touch
        // outside.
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
        private final Context context;
        private boolean canceledOnTouchOutside = false;
        private String positiveText;
        private ConfirmDialog.ClickListener positiveListener;
        private ConfirmDialog.ClickListener negativeListener;
        private ConfirmDialog.DismissListener dismissListener;
        private String negativeText;
        private String message;
        private String title;

        /**
         * Defaults to true, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves the string resource through the builder's context and forwards it to
         * setMessage(String).
         */
        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null text keeps the OK fallback; a null listener makes the button only dismiss.
         */
        public Builder setPositiveButton(String positiveText, ConfirmDialog
                .ClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so the dialogs all read the same
         * current values.
         */
        public ConfirmDialog create() {
            return new ConfirmDialog(context, this);
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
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
