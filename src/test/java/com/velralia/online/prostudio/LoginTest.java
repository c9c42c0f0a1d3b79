package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StudioTest {
    @Test
    public void clientsLandInTheirAlbumAndAWrongPasswordStays() {
        Intent temp = shadowOf(login("anu", "anu123")).getNextStartedActivity();
        assertEquals(Album_Display.class.getName(), temp.getComponent().getClassName());
        assertEquals("1", temp.getStringExtra("id"));
        assertEquals("Anu & Ravi Wedding", temp.getStringExtra("disp"));
        assertEquals("temp", Datas.status);

        Intent fin = shadowOf(login("meera", "meera123")).getNextStartedActivity();
        assertEquals(Main_Album.class.getName(), fin.getComponent().getClassName());
        assertEquals("2", fin.getStringExtra("id"));
        assertEquals("final", Datas.status);

        Activity wrong = login("anu", "nope");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        login screen = next(clickHome("Client Album"));
        screen.username.setText("anu");
        click(screen, "Login");
        assertEquals("Enter username and password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
