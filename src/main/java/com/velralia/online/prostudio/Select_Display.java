/*
 * Shows one image from Datas.Select_imageIds at the index given in the "pos" intent extra, which
 * defaults to 0. The image loads through a static Volley ImageLoader built once on the app's
 * request queue. back closes the screen. del asks Album_Select to delete the same index, then
 * closes.
 */
package com.velralia.online.prostudio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.velralia.online.prostudio.app.AppController;
import com.velralia.online.prostudio.util.LruBitmapCache;

public class Select_Display extends FragmentActivity {
    static int NUM_ITEMS=3;
    public static  NetworkImageView imgNetWorkView;
    //Volley Image cache
    public static RequestQueue mRequestQueue;
    public static String sel_img;
    //Volley ImageLoader
    public static ImageLoader mImageLoader;
    static int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_display_select);
        // pos is static, so del uses the index from the most recent onCreate.
        pos=this.getIntent().getIntExtra("pos",0);
        // The loader must exist before setImageUrl on the next lines uses it.
        getImageLoader();
        imgNetWorkView = (NetworkImageView) findViewById(R.id.imgNetwork);
            imgNetWorkView.setImageUrl(Datas.Select_imageIds.get(pos), mImageLoader);
    }

    /**
     * The static ImageLoader is built once, on the app's request queue.
     */
    public void getImageLoader(){
        //Volley Image Cache
        mRequestQueue = AppController.getInstance().getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,new LruBitmapCache());
        }
    }

    public void back(View v) {
        finish();
    }

    public void del(View v) {
        // The index removed is the one this screen displayed, and the screen closes right after.
        Album_Select.delete(pos);
        finish();
    }
}
