package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velralia.online.prostudio.app.AppConfig;

import org.junit.Test;

public class VideoTeaserTest extends StudioTest {
    @Test
    public void aTappedTeaserPlaysItsVideo() {
        Video_Teaser teasers = next(clickHome("Video Teasers"));
        waitFor(() -> teasers.adapter != null);
        assertEquals(2, teasers.grid.getAdapter().getCount());
        teasers.grid.performItemClick(null, 1, 1);
        Intent play = shadowOf(teasers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(AppConfig.URL_Video_teaser_Vedio + "teaser2.mp4", play.getDataString());
        assertEquals("video/*", play.getType());
    }
}
