/*
 * Robolectric tests for the bottom tab bar MainBottomButton. Inside MainActivity they check one
 * tab per label, the selected text colour and icon swap on a tab click, and the fragment shown in
 * the content area. On a bar built directly they check the listener's index and lastIndex
 * arguments and the hint dot that only the last tab clears. The helpers find each tab's label and
 * icon by child index, and dots() counts the circles the bar draws itself.
 */
package com.dorsavio.agriculture.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorsavio.agriculture.MainActivity;
import com.dorsavio.agriculture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    private static TextView label(MainBottomButton bar, int i) {
        return bar.getChildAt(i).findViewById(R.id.main_bottom_button_text);
    }

    private static ImageView icon(MainBottomButton bar, int i) {
        return bar.getChildAt(i).findViewById(R.id.main_bottom_button_image);
    }

    /** Counts the hint dots drawn. */
    private static int dots(MainBottomButton bar) {
        // A one-element array lets the anonymous Canvas bump a counter the method can return; each
        // drawCircle call counts as one dot.
        int[] count = {0};
        // Calling onDraw directly counts only what the bar draws itself, not what its child tabs
        // draw.
        bar.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                count[0]++;
            }
        });
        return count[0];
    }

    @Test
    public void launcherShowsTabsAndSwitchesThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainBottomButton bar = activity.findViewById(R.id.mainBottomButton);
        String[] labels = activity.getResources().getStringArray(R.array.main_bottom_button_text);
        // One child per label in the string array, in the same order.
        assertEquals(labels.length, bar.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(bar, i).getText().toString());
        }
        int sel = ContextCompat.getColor(activity, R.color.main_button_text_color_sel);
        int normal = ContextCompat.getColor(activity, R.color.main_button_text_color);
        assertEquals(0, bar.getSelIndex());
        assertEquals(sel, label(bar, 0).getCurrentTextColor());
        // The content area holds a NullFragment both before and after switching to tab 2.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof NullFragment);

        // The drawables are kept from before the click; the asserts below only require that tabs 0
        // and 2 hold different drawable objects afterward, not which images.
        android.graphics.drawable.Drawable icon0Sel = icon(bar, 0).getDrawable();
        android.graphics.drawable.Drawable icon2 = icon(bar, 2).getDrawable();
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bar.getSelIndex());
        assertEquals(sel, label(bar, 2).getCurrentTextColor());
        assertEquals(normal, label(bar, 0).getCurrentTextColor());
        assertNotSame(icon2, icon(bar, 2).getDrawable());
        assertNotSame(icon0Sel, icon(bar, 0).getDrawable());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof NullFragment);
    }

    @Test
    public void listenerGetsIndexAndLastIndexAndMineClearsTheHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A bar built directly, with the activity as context, so the listener is set before any
        // click.
        MainBottomButton bar = new MainBottomButton(activity, null);
        List<int[]> calls = new ArrayList<>();
        bar.setOnButtonListener((v, index, lastIndex) -> calls.add(new int[]{index, lastIndex}));
        // The last child is the Mine tab.
        int mine = bar.getChildCount() - 1;
        assertEquals("我的", label(bar, mine).getText().toString());

        // Clicking the already selected tab fires no call, so three clicks give two calls; the
        // first has lastIndex -1 because no tab was selected yet.
        bar.getChildAt(1).performClick();
        bar.getChildAt(1).performClick();
        bar.getChildAt(3).performClick();
        assertEquals(2, calls.size());
        assertEquals(1, calls.get(0)[0]);
        assertEquals(-1, calls.get(0)[1]);
        assertEquals(3, calls.get(1)[0]);
        assertEquals(1, calls.get(1)[1]);

        // The dot stays through other tab clicks and goes only when the Mine tab is clicked, which
        // also becomes the selected tab.
        bar.setHintShow(true);
        assertEquals(1, dots(bar));
        bar.getChildAt(0).performClick();
        assertEquals(1, dots(bar));
        bar.getChildAt(mine).performClick();
        assertEquals(0, dots(bar));
        assertSame(bar.getChildAt(mine), bar.getChildAt(bar.getSelIndex()));
    }
}
