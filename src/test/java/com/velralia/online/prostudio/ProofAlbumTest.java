package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.velralia.online.prostudio.app.AppConfig;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProofAlbumTest extends StudioTest {
    static Album_Display album() {
        Album_Display album = next(login("anu", "anu123"));
        waitFor(() -> album.grid1.getAdapter() != null);
        return album;
    }

    static Display open(Album_Display album, int position) {
        album.grid1.performItemClick(album.grid1.getChildAt(position), position, position);
        Display display = next(album);
        waitFor(() -> display.viewPager.getCurrentItem() == position);
        return display;
    }

    @Test
    public void gridShowsThePhotosAndATapPagesFromThatOne() {
        Album_Display album = album();
        assertEquals("Anu & Ravi Wedding", album.disp.getText().toString());
        assertEquals(3, album.grid1.getAdapter().getCount());
        assertEquals(AppConfig.URL_IMAGE_temp + "album_temp/1/photo2.png", Datas.imageIds[1]);
        NetworkImageView cell = (NetworkImageView) album.grid1.getChildAt(1);
        waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());

        Display display = open(album, 1);
        assertEquals(3, display.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, display.Img_Sel.getVisibility());
        assertEquals(View.GONE, display.Img_Share.getVisibility());
    }

    @Test
    public void pickedPhotosAreSentToTheStudio() throws Exception {
        Files.deleteIfExists(data.resolve("selection/1.txt"));
        Album_Display album = album();
        Display display = open(album, 0);
        click(display, "Select");
        display.viewPager.setCurrentItem(2);
        click(display, "Select");
        click(display, "Select");
        assertEquals("Allready Added To Seletion List", ShadowToast.getTextOfLatestToast());
        display.viewPager.setCurrentItem(1);
        click(display, "Select");

        click(album, "Selected Images");
        Album_Select selection = next(album);
        assertEquals(3, selection.grid1.getAdapter().getCount());
        selection.grid1.performItemClick(selection.grid1.getChildAt(0), 0, 0);
        Select_Display shown = next(selection);
        assertEquals(Datas.imageIds[0], shown.imgNetWorkView.getImageURL());
        click(shown, "Delete");
        assertTrue(shown.isFinishing());
        assertEquals(List.of(Datas.imageIds[2], Datas.imageIds[1]), Datas.Select_imageIds);

        click(selection, "Refresh");
        selection = next(selection);
        click(selection, "Send To Studio");
        Album_Select sent = selection;
        waitFor(sent::isFinishing);
        assertEquals(Set.of("../album_temp/1/photo2.png", "../album_temp/1/photo3.png"), Set.copyOf(Files.readAllLines(data.resolve("selection/1.txt"))));
        assertTrue(Datas.Select_imageIds.isEmpty());
        assertTrue(Album_Select.gridArray.isEmpty());
    }

    @Test
    public void failedRepliesCloseTheDialogAndKeepThePicks() {
        // The studio answers a client it doesn't know with an error, not an album.
        Album_Display unknown = open(Album_Display.class, "9");
        waitFor(() -> unknown.grid1.getAdapter() != null);
        assertEquals(0, unknown.grid1.getAdapter().getCount());

        Album_Select selection = open(Album_Select.class, null);
        click(selection, "Send To Studio");
        assertTrue(selection.sel_Button.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        offline(() -> {
            open(Album_Display.class, "1");
            waitForDialogToClose();
            assertEquals("Network error", ShadowToast.getTextOfLatestToast());
            Album_Select.Select_image(AppConfig.URL_IMAGE_temp + "album_temp/1/photo1.png");
            Album_Select.Select_image(AppConfig.URL_IMAGE_temp + "album_temp/1/photo2.png");
            click(selection, "Send To Studio");
            waitForDialogToClose();
        });
        assertTrue(selection.sel_Button.isEnabled());
        assertEquals(2, Datas.Select_imageIds.size());
    }
}
