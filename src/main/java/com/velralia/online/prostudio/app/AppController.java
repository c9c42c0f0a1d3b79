/*
 * Registers itself as a static singleton in onCreate. It creates the Volley RequestQueue lazily on
 * first use, and likewise an ImageLoader backed by LruBitmapCache. The loader uses the same queue,
 * so image requests and data requests share one dispatcher.
 */
package com.velralia.online.prostudio.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.velralia.online.prostudio.util.LruBitmapCache;

/**
 * The application: holds the one Volley request queue that the screens send their requests to, and
 * the ImageLoader that the grids share.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity runs, since Application.onCreate comes before them; getInstance
        // returns null until then.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Not synchronized, so the lazy creation assumes calls come from the main thread.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Creating the loader also brings the queue into being through getRequestQueue.
            mImageLoader = new ImageLoader(getRequestQueue(), new LruBitmapCache());
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
