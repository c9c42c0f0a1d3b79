/*
 * Opens an HTTP connection to the address on the background thread and decodes the stream into a
 * bitmap. onPostExecute then hands the bitmap to the view on the main thread.
 */
package com.velralia.online.prostudio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the bitmap at url off the main thread and sets it on the view when done.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final String url;
    private final ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                // The stream is closed whether or not decoding succeeds.
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed download gives null, and onPostExecute passes it on, so the view shows no
            // bitmap. Data that cannot be decoded also gives null from decodeStream.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        imageView.setImageBitmap(result);
    }
}
