/*
 * Loads the delete drawable once, and a text watcher shows or hides it as the right compound
 * drawable. The touch handler treats an ACTION_UP inside the icon's width at the right edge as a
 * clear.
 */
package com.dorsavio.agriculture.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dorsavio.agriculture.R;

/**
 * An EditText that shows a delete icon at its end while it holds text; tapping the icon clears it.
 */
public class EditTextWithDel extends AppCompatEditText {

    private final Drawable delete;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        delete = ContextCompat.getDrawable(context, R.drawable.icon_text_del);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // intrinsic size once here.
        delete.setBounds(0, 0, delete.getIntrinsicWidth(), delete.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every change, so a setText from code also shows or hides the icon.
                setCompoundDrawables(null, null, s.length() > 0 ? delete : null, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. The hit zone starts one icon width to the left of the
        // right padding: with width 500, padding 20 and an icon of 40, x must be 440 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - delete.getIntrinsicWidth()) {
            // Clearing runs onTextChanged, which hides the icon. Returning true consumes the
            // release, so no click follows.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
