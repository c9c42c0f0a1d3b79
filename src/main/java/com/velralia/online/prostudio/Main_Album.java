/*
 * Shows one album's photos as swipeable pages. The album id arrives in the "id" intent extra and
 * is POSTed to AppConfig.URL_Final_album. The JSON array reply fills Datas.imageIds with full
 * image URLs and sets NUM_ITEMS, and only then is the ViewPager given its adapter. Each
 * SwipeFragment page loads its URL through the static ImageLoader and opens GalleryActivity when
 * tapped. share() finds the shown page's view by its position tag, writes its bitmap to Downloads
 * and offers it in a send chooser. getImageLoader runs first in onCreate because pages read
 * mImageLoader when they are built.
 */
package com.velralia.online.prostudio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;
import com.velralia.online.prostudio.util.LruBitmapCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_Album  extends FragmentActivity {
    /**
     * getCount reads this static value. It is replaced by the parsed entry count before the
     * adapter is created.
     */
    static int NUM_ITEMS=3;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    ViewPager viewPager;
    /**
     * Read by getParams when Volley builds the POST body, after onCreate has set it.
     */
    public static String Uid;
    public static  NetworkImageView niv1;
    Button Img_Share;
    //Volley Image cache
    public static RequestQueue mRequestQueue;
    public static String sel_img;
    //Volley ImageLoader
    public static ImageLoader mImageLoader;
    ProgressDialog pDialog;
    static int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_finel);
        // The loader must exist before any page calls setImageUrl.
        getImageLoader();
        Img_Share=(Button)findViewById(R.id.Img_share);
        Uid=getIntent().getStringExtra("id");
        pDialog = new ProgressDialog(Main_Album.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest=new StringRequest(Request.Method.POST,AppConfig.URL_Final_album,new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    // The array is sized by the reply's character count, which is never smaller
                    // than its entry count, so indexes stay in range. Slots past the last entry
                    // stay null.
                    Datas.imageIds = new String[response.length()];
                    JSONArray arr=null;
                    try {
                        // If parsing fails, arr stays null and arr.length() throws below. The
                        // outer catch then closes the dialog.
                        arr = new JSONArray(response);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    JSONObject obj = null;

                    int i = 0;
                    // A JSONException on one entry leaves that slot null and moves on to the next.
                    for (i = 0; i < arr.length(); i++) {
                        try {
                            obj = arr.getJSONObject(i);

                            // substring(3) drops the first three characters before the prefix is
                            // added. A shorter value throws StringIndexOutOfBoundsException, which
                            // goes to the outer catch: the dialog closes and no pager is set up.
                            Datas.imageIds[i] = AppConfig.URL_IMAGE_Final + obj.getString("album_image").substring(3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // After the loop i equals arr.length(), so a reply with 4 entries gives 4
                    // pages.
                    NUM_ITEMS=i;
                    pDialog.dismiss();
                    // The adapter is created only after NUM_ITEMS is set, because the pager asks
                    // for the count as soon as it is attached.
                    imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());

                    viewPager = (ViewPager)findViewById(R.id.pager);
                    viewPager.setAdapter(imageFragmentPagerAdapter);
                }catch (Exception e){
                    // A reply that is not an album, such as an error object.
                    pDialog.dismiss();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params=new HashMap<String, String>();
                params.put("id",Uid);
                return  params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the position of the page most recently built. It is static, so it is shared by all
         * adapters.
         */
        public static int p=0;
        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            p=position;
            return SwipeFragment.newInstance(p);
        }
    }

    /**
     * imgNetWorkView is static and reassigned by every page that inflates, so it refers to the
     * last page built. This is why share looks pages up by tag instead.
     */
    public static class SwipeFragment extends Fragment {
        public static  NetworkImageView imgNetWorkView;
        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View swipeView = inflater.inflate(R.layout.swipe_fragment_finel, container, false);
            Bundle bundle = getArguments();
            imgNetWorkView = (NetworkImageView) swipeView.findViewById(R.id.imgNetwork);
            // The position comes from the arguments set by newInstance, which the fragment keeps
            // if the system recreates it.
            int position=bundle.getInt("position");
            final String imgResId = Datas.imageIds[position];
            imgNetWorkView.setImageUrl(imgResId,mImageLoader);
            // ViewPager also builds neighbouring pages ahead of display, so this holds the last
            // built position, for example "2", which is not always the one on screen.
            Demo_Display.sel_img=position+ "";
            // share finds the shown page's photo by its position.
            imgNetWorkView.setTag(position);
            imgNetWorkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), GalleryActivity.class);
                    Bundle args=new Bundle();
                    // GalleryActivity receives the full image URL under the "URL" key.
                    args.putString("URL", imgResId);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            });
            return swipeView;
        }
        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);

            return swipeFragment;
        }

    }
    /**
     * The dialog is shown and dismissed around a synchronous file write on the main thread.
     */
    public void share(View v){
        pDialog = new ProgressDialog(Main_Album.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // No pager until the album has loaded.
        niv1=viewPager==null ? null : (NetworkImageView)viewPager.findViewWithTag(viewPager.getCurrentItem());
        Uri bmpUri = getLocalBitmapUri(niv1);
        pDialog.dismiss();
        // When no bitmap could be saved, nothing is shared and the method simply returns.
        if(bmpUri != null){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"share");
            // The shared text is Datas.Address, sent alongside the image stream.
            shareIntent.putExtra(Intent.EXTRA_TEXT,Datas.Address);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }
    /**
     * Saves the displayed bitmap as a PNG in the public Downloads directory, named with a
     * millisecond timestamp, and returns a file Uri. Returns null when there is no view, the view
     * holds no BitmapDrawable or the write throws IOException.
     */
    public Uri getLocalBitmapUri(NetworkImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView==null ? null : imageView.getDrawable();
        Bitmap bmp = null;
        // instanceof is false for null, so a missing view or drawable also takes the null return.
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the public Downloads directory
        Uri bmpUri = null;
        try {
            // The timestamp gives each share its own name, for example share_image_1234.png, so
            // earlier files are not overwritten.
            File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            // The Downloads directory is created if absent, so the stream can open the file.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * Uses the app's request queue. The static ImageLoader is built only once.
     */
    public void getImageLoader(){
        //Volley Image Cache
        mRequestQueue = AppController.getInstance().getRequestQueue();
        if (mImageLoader == null) {
            // The static loader and its LruBitmapCache outlive this activity, so later openings
            // reuse cached bitmaps.
            mImageLoader = new ImageLoader(this.mRequestQueue,new LruBitmapCache());
        }
    }
}
