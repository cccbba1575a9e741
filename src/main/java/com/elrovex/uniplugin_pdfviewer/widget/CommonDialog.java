/*
 * Collects a title, a single flag and a click listener through chained setters, then builds the
 * view from them in onCreate when the dialog is first shown. Title and single are read only there,
 * so they must be set before show; the listener is read on each click, so it may be set later.
 * Neither click handler dismisses the dialog, so the listener has to do that itself.
 */
package com.elrovex.uniplugin_pdfviewer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovex.uniplugin_pdfviewer.R;

/**
 * A dialog with a title, a number input and a positive and a negative button; single shows only
 * the positive one.
 */
public class CommonDialog extends Dialog {

    private String title;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature can no longer be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);

        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        final EditText etInput = findViewById(R.id.et_dialog_input);
        Button btnPositive = findViewById(R.id.btn_dialog_positive);
        Button btnNegative = findViewById(R.id.btn_dialog_negative);

        tvTitle.setText(title);
        // GONE rather than INVISIBLE, so in single mode the positive button takes the freed space.
        btnNegative.setVisibility(isSingle ? View.GONE : View.VISIBLE);

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing and the dialog stays open.
                if (onClickBottomListener != null) {
                    // The input is trimmed, so " 4 " arrives as "4" and input made only of spaces
                    // arrives as "".
                    onClickBottomListener.onPositiveClick(etInput.getText().toString().trim());
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        this.isSingle = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String text);

        void onNegtiveClick();
    }
}
