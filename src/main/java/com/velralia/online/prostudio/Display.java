/*
 * Pages through the album that Album_Display loaded into Datas.imageIds, starting at the tapped
 * item. onCreate takes the page count and start position from the intent extras "count" and "pos".
 * Datas.status picks the action button: "temp" shows select and "final" shows share. Each page
 * fragment reads its URL from Datas.imageIds by position, tags its view with that position, and
 * opens GalleryActivity on tap. select adds the current page's URL to Album_Select's shared
 * selection, and share writes the current page's bitmap to a PNG in Downloads and sends it through
 * a chooser.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.velralia.online.prostudio.app.AppController;
import com.velralia.online.prostudio.util.LruBitmapCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Display extends FragmentActivity {

    /**
     * NUM_ITEMS is static because the static adapter's getCount returns it. It is set from the
     * intent before the adapter is attached.
     */
    static int pos,NUM_ITEMS=3;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    Button Img_Share,Img_Sel;
    ViewPager viewPager;
    ProgressDialog pDialog;
    public static ImageLoader mImageLoader;
    public static RequestQueue mRequestQueue;
    public static NetworkImageView niv1;
    public static String  sel_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.display);
        // With no "count" extra this is 0, which gives an empty pager.
        NUM_ITEMS=getIntent().getIntExtra("count", 0);
        pos=getIntent().getIntExtra("pos", 0);
        // This must run before the adapter is attached, because the page fragments pass
        // mImageLoader to setImageUrl.
        getImageLoader();
        Img_Sel =(Button) findViewById(R.id.Img_select);
        Img_Share =(Button) findViewById(R.id.Img_share);
        // Datas.status must be set before this screen opens, or equals throws
        // NullPointerException. Any value other than "temp" or "final" leaves both buttons as the
        // layout sets them.
        if (Datas.status.equals("temp")){
            Img_Sel.setVisibility(View.VISIBLE);
            Img_Share.setVisibility(View.GONE);
        }
        if (Datas.status.equals("final")){
            Img_Sel.setVisibility(View.GONE);
            Img_Share.setVisibility(View.VISIBLE);
        }
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(imageFragmentPagerAdapter);

        // The start page is set after setAdapter so that pos refers to an existing page, and
        // ViewPager clamps it to the page range.
        viewPager.setCurrentItem(pos);

    }

    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
        public static int p=0;

        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // get item count - equal to number of pages
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            p=position;
            return SwipeFragment.newInstance(p);
        }
    }

    public static class SwipeFragment extends Fragment {

        /**
         * Each onCreateView overwrites this static field, so it holds the page created last, not
         * necessarily the shown page.
         */
        public static NetworkImageView imgNetWorkView;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

            View swipeView= inflater.inflate(R.layout.swipe_fragment, container, false);
            Bundle bundle = getArguments();
            int position;
            imgNetWorkView = (NetworkImageView) swipeView.findViewById(R.id.imgNetwork);
            position = bundle.getInt("position");
            final String imgResId=Datas.imageIds[position];
            imgNetWorkView.setImageUrl(imgResId, mImageLoader);
            // The position is stored as text, and the page created last overwrites it.
            sel_img=""+position;
            // share finds the shown page's photo by its position.
            imgNetWorkView.setTag(position);
            imgNetWorkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), GalleryActivity.class);
                    Bundle b = new Bundle();
                    b.putString("URL", imgResId);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            return swipeView;
        }

        /**
         * The position travels in the argument bundle because Android recreates fragments with the
         * empty constructor and restores their arguments.
         */
        static SwipeFragment newInstance(int position) {
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }

    }
    public void share(View view){
        pDialog = new ProgressDialog(Display.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // findViewWithTag compares tags with equals, so the boxed current index matches the
        // Integer tag set in onCreateView. Pages the pager has already dropped are not found.
        niv1=(NetworkImageView) viewPager.findViewWithTag(viewPager.getCurrentItem());
        Uri bmpUri = getLocalBitmapUri(niv1);
        pDialog.dismiss();
        if (bmpUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"share");
            shareIntent.putExtra(Intent.EXTRA_TEXT,Datas.Address);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

        }
    }
    public void select(View view){
        // Select_image returns false for a URL that is already selected, which picks the second
        // toast.
        boolean ad =Album_Select.Select_image(Datas.imageIds[viewPager.getCurrentItem()]);
        if (ad){
            Toast.makeText(getApplicationContext(), "Added To Seletion List", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getApplicationContext(), "Allready Added To Seletion List", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns null when the view holds no BitmapDrawable. Otherwise it writes a new PNG named by
     * the millisecond clock and returns its file Uri, or null if writing fails.
     */
    public Uri getLocalBitmapUri(NetworkImageView imageView) {

        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the public downloads directory
        Uri bmpUri = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            // The result of mkdirs is not checked; if the directory cannot be written, the
            // stream's IOException is caught below.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            // On IOException, bmpUri stays null, so share shows no chooser.
            e.printStackTrace();
        }
        return bmpUri;
    }
    /**
     * mImageLoader is static and made once, on the app's request queue.
     */
    public void getImageLoader(){
        // The queue reference is reassigned on every call; only the loader's creation is guarded
        // by the null check.
        mRequestQueue = AppController.getInstance().getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
        }
    }
}
