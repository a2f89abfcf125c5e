/*
 * Launches the About screen through Robolectric and checks the title bar text, the app name, the
 * version label and that the icon view holds a drawable.
 */
package com.dorsavio.agriculture.mine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.dorsavio.agriculture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutATest {

    @Test
    public void showsIconNameVersionAndTitle() {
        // setup() runs create, start and resume, so the layout is inflated and the views read
        // below are bound before any assert.
        AboutA activity = Robolectric.buildActivity(AboutA.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("智慧农业", activity.tvAppName.getText().toString());
        assertEquals("当前版本：1.0.0", activity.tvVisitionNo.getText().toString());
        assertNotNull(activity.ivAppIcon.getDrawable());
    }
}
