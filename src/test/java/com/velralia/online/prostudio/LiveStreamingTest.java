package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LiveStreamingTest extends StudioTest {
    @Test
    public void todaysStreamOpensAndAnotherDaysWaits() throws Exception {
        String today = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        Files.writeString(data.resolve("live_videos.txt"), "9|Today Live|http://photo-portal.example/pro_studio/live/today.html|" + today + "|09:00 AM|live1.png\n", StandardOpenOption.APPEND);
        Live_Streaming live = next(clickHome("Live Streaming"));
        waitFor(() -> live.adapter != null);
        assertEquals(3, live.grid.getAdapter().getCount());

        live.grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(live).getNextStartedActivity());
        assertEquals("Wait......", ShadowToast.getTextOfLatestToast());

        live.grid.performItemClick(null, 2, 2);
        Live_Video_WebView page = next(live);
        assertEquals("http://photo-portal.example/pro_studio/live/today.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void listsThatFailToLoadCloseTheDialog() {
        offline(() -> {
            open(Live_Streaming.class, null);
            waitForDialogToClose();
            open(Video_Teaser.class, null);
            waitForDialogToClose();
        });
    }
}
