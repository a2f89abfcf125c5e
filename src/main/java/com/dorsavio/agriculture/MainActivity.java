/*
 * Builds the main screen. The bottom button bar gets a listener that swaps the fragment in the
 * content container on each press, and only then is the first tab selected.
 */
package com.dorsavio.agriculture;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsavio.agriculture.tab.MainBottomButton;
import com.dorsavio.agriculture.tab.MainButtonView;
import com.dorsavio.agriculture.tab.NullFragment;
import com.dorsavio.agriculture.tab.OnMainButtonListener;

/**
 * Launcher: the tab bar over a content area. Every tab shows NullFragment, the only fragment this
 * version has.
 */
public class MainActivity extends AppCompatActivity {

    MainBottomButton mainBottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainBottomButton = findViewById(R.id.mainBottomButton);
        mainBottomButton.setOnButtonListener(new OnMainButtonListener() {
            @Override
            public void onClick(MainButtonView v, int index, int lastIndex) {
                // Each press swaps whatever fragment sits in mainContent for a new NullFragment,
                // whatever the index and lastIndex are.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainContent, new NullFragment()).commit();
            }
        });
        // Selected after the listener is set, so any callback this triggers already has a listener
        // to reach.
        mainBottomButton.setSelIndex(0);
    }
}
