package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.android.volley.toolbox.NetworkImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShareAlbumTest extends StudioTest {
    /** Turns to the page, waits for the pages' photos, shares and checks the PNG and the chooser. */
    static void sharesTheShownPhoto(android.app.Activity album, int page, int width, int height) throws Exception {
        ViewPager pager = (ViewPager) album.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(page);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (!(((NetworkImageView) pager.getChildAt(i).findViewById(R.id.imgNetwork)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return pager.getChildCount() == 2;
        });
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
        sharesTheShownPhoto(album, 1, 48, 64);
        assertEquals(2, album.viewPager.getAdapter().getCount());
    }

    @Test
    public void demoAlbumPagesAndShares() throws Exception {
        Demo_Display album = next(clickHome("Demo Album"));
        sharesTheShownPhoto(album, 0, 80, 50);
        assertEquals(2, album.viewPager.getAdapter().getCount());
    }

    @Test
    public void albumsThatFailToLoadCloseTheDialogAndShareNothing() {
        // The studio answers a client it doesn't know with an error, not an album.
        open(Main_Album.class, "9");
        waitForDialogToClose();
        offline(() -> {
            for (Class<? extends android.app.Activity> screen : List.of(Main_Album.class, Demo_Display.class)) {
                android.app.Activity album = open(screen, "2");
                waitForDialogToClose();
                click(album, "Share");
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertNull(shadowOf(album).getNextStartedActivity());
            }
        });
    }
}
