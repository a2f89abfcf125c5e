package com.dorsavio.agriculture.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsavio.agriculture.R;

/**
 * Screen base for data-bound layouts: initBinding sets the content and the view model, then init
 * runs. The title bar's back button closes the screen.
 */
public abstract class BaseBindActivity extends AppCompatActivity {

    protected abstract void initBinding();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
        init(savedInstanceState);
    }
}
