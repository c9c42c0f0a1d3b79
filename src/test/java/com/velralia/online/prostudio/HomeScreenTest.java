/*
 * Checks the home screen's controls. The menu button toggles the popup between gone and visible,
 * and two buttons start their activities. An entry with no screen only shows a toast, and back
 * finishes the activity.
 */
package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends StudioTest {
    @Test
    public void menuButtonsAndBack() {
        MainActivity home = home();
        View popup = home.findViewById(R.id.popup_window);
        // The popup starts hidden, so the first click shows it and the second hides it again.
        assertEquals(View.GONE, popup.getVisibility());
        click(home, "Menu");
        assertEquals(View.VISIBLE, popup.getVisibility());
        click(home, "Menu");
        assertEquals(View.GONE, popup.getVisibility());

        click(home, "Live Streaming");
        // getNextStartedActivity consumes the recorded intent, so each check sees only the start
        // caused by the click just before it.
        assertEquals(Live_Streaming.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, "Booking");
        assertEquals(Booking.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, "YouTube");
        assertEquals("Comming soon", ShadowToast.getTextOfLatestToast());

        // Calls onKeyDown directly instead of dispatching the key, which tests MainActivity's own
        // back handling.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
