package com.dorsavio.agriculture;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (its host here), with the backend stand-in on loopback, and prints
 * what the screen shows. Run it with the README's start command; -Dactivity=<class> starts another
 * screen instead of the launcher; -Dphone=… -Dpassword=… sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Class<? extends Activity> screen = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        if (System.getProperty("phone") != null) {
            Backend.signIn(System.getProperty("phone"), System.getProperty("password", ""));
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Backend.settle();
        StringBuilder out = new StringBuilder("== " + screen.getSimpleName() + "\n");
        print(activity.findViewById(android.R.id.content), 0, out);
        System.out.println(out);
    }

    private static void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1, out);
            }
        }
    }
}
