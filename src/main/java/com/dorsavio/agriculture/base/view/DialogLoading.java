/*
 * Uses the spinner and label found in dialog_loading. setLocking and the outcome setters switch
 * the spinner's visibility and the text on the same dialog, and an outcome schedules its own
 * dismiss.
 */
package com.dorsavio.agriculture.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

/**
 * Loading dialog: setLocking shows the spinner with a text; setLockedSuccess and setLockedFailed
 * show the outcome and close the dialog shortly after.
 */
public class DialogLoading extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvLoading;

    public DialogLoading(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        progressBar = findViewById(R.id.progressBar);
        tvLoading = findViewById(R.id.tvLoading);
    }

    public void setLocking(String text) {
        progressBar.setVisibility(View.VISIBLE);
        tvLoading.setText(text);
    }

    /**
     * Success and failure look the same; only the text differs.
     */
    public void setLockedSuccess(String text) {
        setLocked(text);
    }

    public void setLockedFailed(String text) {
        setLocked(text);
    }

    private void setLocked(String text) {
        progressBar.setVisibility(View.GONE);
        tvLoading.setText(text);
        // Posted on the label: the dialog closes 1500 ms after an outcome. A setLocking call
        // within that time does not cancel the pending dismiss.
        tvLoading.postDelayed(this::dismiss, 1500);
    }
}
