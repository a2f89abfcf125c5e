package com.dorsavio.agriculture.device.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the add-device flow, which this version does not hold; only its closing is called,
 * once the device is created.
 */
public class ProductsInfoActivity extends AppCompatActivity {

    private static ProductsInfoActivity open;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open = this;
    }

    @Override
    protected void onDestroy() {
        if (open == this) {
            open = null;
        }
        super.onDestroy();
    }

    /**
     * Closes the open screen, if any.
     */
    public static void finishActivity() {
        if (open != null) {
            open.finish();
        }
    }
}
