package com.dorsavio.agriculture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * Walks screens opened for a result, as Android would: the next screen starts from the intent its
 * caller sent, and when it finishes its result goes back to the caller.
 */
public class Chain {

    /** Starts the screen that the caller opened last, which must be of this class. */
    public static <T extends Activity> T next(Activity caller, Class<T> screen) {
        Intent sent = shadowOf(caller).getNextStartedActivity();
        if (!sent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + sent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(screen, sent).setup().get();
        Backend.settle();
        return activity;
    }

    /** Hands the finished screen's result back to its caller. */
    public static void back(Activity screen, Activity caller) {
        if (!screen.isFinishing()) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Backend.settle();
    }

    /** Taps the row at that position of a list on the screen. */
    public static void tap(Activity screen, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(listId)).getLayoutManager().findViewByPosition(position).performClick();
    }
}
