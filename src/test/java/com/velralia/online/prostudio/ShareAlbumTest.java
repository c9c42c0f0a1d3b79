package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.android.volley.toolbox.NetworkImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ShareAlbumTest extends StudioTest {
    /** Waits for the pager's shown photo, shares it and checks the PNG and the chooser. */
    static void sharesTheShownPhoto(android.app.Activity album, int width, int height) throws Exception {
        waitFor(() -> album.findViewById(R.id.imgNetwork) != null
                && ((NetworkImageView) album.findViewById(R.id.imgNetwork)).getDrawable() instanceof BitmapDrawable);
        click(album, "Share");
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Datas.Address, share.getStringExtra(Intent.EXTRA_TEXT));
        BufferedImage png = ImageIO.read(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        assertEquals(width, png.getWidth());
        assertEquals(height, png.getHeight());
    }

    @Test
    public void finalAlbumPagesAndShares() throws Exception {
        Main_Album album = next(login("meera", "meera123"));
        waitFor(() -> album.viewPager != null);
        assertEquals(2, album.viewPager.getAdapter().getCount());
        sharesTheShownPhoto(album, 64, 48);
    }

    @Test
    public void demoAlbumPagesAndShares() throws Exception {
        Demo_Display album = next(clickHome("Demo Album"));
        waitFor(() -> album.viewPager != null);
        assertEquals(2, album.viewPager.getAdapter().getCount());
        sharesTheShownPhoto(album, 80, 50);
    }
}
