/*
 * Opens the about page, the services page and two web-page entries from the home screen. It checks
 * the text and the loaded address that each screen ends up with.
 */
package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

public class InfoPagesTest extends StudioTest {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts both the title set from the "disp" extra and the URL the WebView was asked to load,
     * as recorded by Robolectric's shadow.
     */
    static void opensWeb(String button, String title, String url) {
        Web web = next(clickHome(button));
        assertEquals(title, text(web, R.id.web_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutServicesAndWebPages() {
        assertEquals(Datas.Address, text(next(clickHome("About Us")), R.id.address));
        // Checks only that a phrase appears in the services text, not the whole content.
        assertTrue(text(next(clickHome("Services")), R.id.services).contains("Wedding photography"));
        opensWeb("Facebook", "Facebook", "https://www.facebook.com/examplestudio/");
        opensWeb("Website", "Website", "http://www.studio.example/");
    }
}
