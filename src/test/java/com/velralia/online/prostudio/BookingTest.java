/*
 * Robolectric tests of the booking form. A helper opens the form from the home screen, fills all
 * four fields and presses Send. The tests then check the stored booking line and the rejection of
 * a blank field.
 */
package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends StudioTest {
    static Booking form(String name) {
        Booking booking = next(clickHome("Booking"));
        booking.name.setText(name);
        booking.phone.setText("9876543210");
        booking.date.setText("14/02/2027");
        booking.event.setText("Wedding");
        click(booking, "Send");
        return booking;
    }

    @Test
    public void aFilledFormIsStored() throws Exception {
        // Removes any earlier bookings file so the assertion sees only the single line from this
        // send.
        Files.deleteIfExists(data.resolve("bookings.txt"));
        Booking booking = form("Anu");
        waitFor(booking::isFinishing);
        assertEquals("Booking received", ShadowToast.getTextOfLatestToast());
        // The stored line joins the four fields with | in form order.
        assertEquals(List.of("Anu|9876543210|14/02/2027|Wedding"), Files.readAllLines(data.resolve("bookings.txt")));
    }

    @Test
    public void anEmptyNameSendsNothing() {
        // A name of one space trims to empty, so the toast appears and the screen stays open.
        Booking booking = form(" ");
        assertEquals("Fill in every field", ShadowToast.getTextOfLatestToast());
        assertFalse(booking.isFinishing());
    }
}
