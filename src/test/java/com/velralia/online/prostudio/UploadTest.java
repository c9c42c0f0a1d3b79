package com.velralia.online.prostudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class UploadTest extends StudioTest {
    @Test
    public void aPickedPhotoAndCaptionAreStored() throws Exception {
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(70, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        Image_Upload upload = next(clickHome("Upload Photo"));
        click(upload, "Select Image");
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        upload.image_txt.setText("Our first dance");
        click(upload, "Upload");

        Image_Uploader uploader = next(upload);
        waitFor(uploader::isFinishing);
        BufferedImage stored = ImageIO.read(data.resolve("uploads/" + Datas.Img_name + ".jpg").toFile());
        assertEquals(70, stored.getWidth());
        assertEquals(30, stored.getHeight());
        assertEquals("Our first dance", Files.readString(data.resolve("uploads/" + Datas.Img_name + ".txt")));
    }
}
