/*
 * Lets the user pick a gallery image, preview it and pass it on, with a caption, to Image_Uploader
 * through static fields on Datas. The select button starts a gallery pick. onActivityResult shows
 * the returned Uri in the ImageView and stores a seconds timestamp as Datas.Img_name. The upload
 * button reads the bitmap back out of the ImageView, encodes it as Base64 JPEG, sets
 * Datas.discription and Datas.images, starts Image_Uploader and closes this screen. The upload
 * handler uses whatever the view currently shows, so the pick step is meant to come first.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velralia.online.prostudio.app.AppConfig;

import java.io.ByteArrayOutputStream;

public class Image_Upload extends Activity {
    public ImageView imageView;
    public Button selectImage, uploadImage,cancel;
    public String timestamp;
    EditText image_txt;
    private ProgressDialog pDialog;
    public String SERVER = AppConfig.URL_Upload;
    /**
     * Request code for the gallery pick, checked again in onActivityResult.
     */
    private static final int RESULT_SELECT_IMAGE = 1;
    Bitmap images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_upload);
        image_txt=(EditText) findViewById(R.id.image_text);
        imageView = (ImageView) findViewById(R.id.imageView);
        selectImage = (Button) findViewById(R.id.selectImage);
        uploadImage = (Button) findViewById(R.id.uploadImage);
        cancel=(Button) findViewById(R.id.Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        selectImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        uploadImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bitmap comes from the view's drawable rather than from the picked Uri, and
                // the cast expects a BitmapDrawable.
                images = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Datas.discription=image_txt.getText().toString();
                // Datas is written before startActivity so that Image_Uploader finds the caption
                // and image when it starts.
                Datas.images=getStringImage(images);
                Intent in = new Intent(Image_Upload.this,Image_Uploader.class);
                startActivity(in);
                // Finishing removes this screen, so Back from the uploader does not return here.
                finish();
            }
        });
    }
    /**
     * JPEG at quality 100 goes into an in-memory stream, then Base64.DEFAULT encodes the bytes,
     * which wraps lines every 76 characters and ends with a newline.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    private void selectImage() {
        Intent gallaryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallaryIntent, RESULT_SELECT_IMAGE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled pick, an empty result or another request code leaves the preview and
        // Datas.Img_name unchanged.
        if (requestCode == RESULT_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri image = data.getData();
            imageView.setImageURI(image);
            // Milliseconds are divided by 1000 to give whole seconds, for example 1234567 ms gives
            // "1234".
            Long tsLong = System.currentTimeMillis()/1000;
            timestamp = tsLong.toString();
            Datas.Img_name=timestamp;
        }
    }

}
