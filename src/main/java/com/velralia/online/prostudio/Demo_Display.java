/*
 * Shows a fixed demo album as swipeable pages. onCreate builds the shared ImageLoader, then posts
 * id "4" to AppConfig.URL_Demo_Album. Each reply value "demo_album_image", prefixed with
 * URL_Demo_IMAGE, goes into Datas.imageIds, and NUM_ITEMS is set before the pager adapter is
 * attached. Each page fragment loads its URL from Datas.imageIds by the position stored in its
 * arguments, tags its image view with that position, and opens GalleryActivity when tapped. share
 * finds the current page's view by that tag, writes its bitmap to a PNG in Downloads, and offers
 * it through a send chooser with Datas.Address as the text.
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

public class Demo_Display extends FragmentActivity {

	/**
	 * NUM_ITEMS is static because the static pager adapter reads it. It starts at 3 and is
	 * overwritten with the item count once the reply is parsed.
	 */
	static int pos,NUM_ITEMS=3;
	ImageFragmentPagerAdapter imageFragmentPagerAdapter;
	Button Img_Share;
	ViewPager viewPager;
	ProgressDialog pDialog;
	/**
	 * The loader is static and shared by every page fragment, which passes it to setImageUrl.
	 */
	public static ImageLoader mImageLoader;
	public static RequestQueue mRequestQueue;
	public static NetworkImageView niv1;
	public static String  sel_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_finel);
		getImageLoader();
		Img_Share =(Button) findViewById(R.id.Img_share);
		pDialog = new ProgressDialog(Demo_Display.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				AppConfig.URL_Demo_Album, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try{
					// The array is sized by the reply's character count, so indexes 0 up to the
					// item count minus one always fit.
					Datas.imageIds=new String[response.length()];
					// If parsing fails, arr stays null and arr.length() throws
					// NullPointerException. The outer catch handles it by only dismissing the
					// dialog, so no pager is set.
					JSONArray arr = null;
					try {
						arr = new JSONArray(response);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					int i;
					for(i =0; i < arr.length(); i++) {
						try {
							JSONObject obj = arr.getJSONObject(i);
							Datas.imageIds[i]=AppConfig.URL_Demo_IMAGE+obj.getString("demo_album_image");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Here i equals the array length, including items that failed to parse and
					// left a null URL in their slot.
					NUM_ITEMS=i;
					pDialog.dismiss();
					// The adapter is made only after NUM_ITEMS is set, because getCount returns
					// it.
					imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
					viewPager = (ViewPager) findViewById(R.id.pager);
					viewPager.setAdapter(imageFragmentPagerAdapter);
				}catch (Exception e){
					// A reply that is not an album.
					pDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
			}
		}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();

				// The demo album is always requested with the fixed id "4".
				params.put("id", "4");
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(stringRequest);
	}

	public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * p is static and holds the position most recently requested, across all adapters.
		 */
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

	/**
	 * A page keeps only its position in its arguments and re-reads the URL from Datas.imageIds
	 * each time its view is created.
	 */
	public static class SwipeFragment extends Fragment {

		/**
		 * Each onCreateView overwrites this static field, so it points to the page created last,
		 * which is not always the page shown.
		 */
		public static NetworkImageView imgNetWorkView;
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

			View swipeView= inflater.inflate(R.layout.swipe_fragment_finel, container, false);
			Bundle bundle = getArguments();
			int position;
			imgNetWorkView = (NetworkImageView) swipeView.findViewById(R.id.imgNetwork);
			position = bundle.getInt("position");
			final String imgResId=Datas.imageIds[position];
			imgNetWorkView.setImageUrl(imgResId, mImageLoader);
			// The position is stored as text; the page created last overwrites it.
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
		 * The position goes through the argument bundle rather than a constructor, because Android
		 * recreates fragments with the empty constructor and restores their arguments.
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
		pDialog = new ProgressDialog(Demo_Display.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		// No pager until the album has loaded.
		niv1=viewPager==null ? null : (NetworkImageView) viewPager.findViewWithTag(viewPager.getCurrentItem());
		// When getLocalBitmapUri returns null, the dialog closes and no chooser is shown.
		Uri bmpUri = getLocalBitmapUri(niv1);
		pDialog.dismiss();
		if (bmpUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,"share");
			// The address from Datas travels as the share text alongside the image.
			shareIntent.putExtra(Intent.EXTRA_TEXT,Datas.Address);
			shareIntent.setType("image/*");
			startActivity(Intent.createChooser(shareIntent, "Share Image"));

		}
	}
	/**
	 * Returns null when there is no view or it holds no BitmapDrawable, for example before the image
	 * has loaded. Each call writes a new file named by the current time.
	 */
	public Uri getLocalBitmapUri(NetworkImageView imageView) {

		Drawable drawable = imageView == null ? null : imageView.getDrawable(); 
		Bitmap bmp = null;
		if (drawable instanceof BitmapDrawable){
			bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		} else {
			return null;
		}
		// Store image in the public downloads directory
		Uri bmpUri = null;
		try {
			// The file goes in the public Downloads directory, named with the millisecond clock.
			File file = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
			// The result of mkdirs is not checked. If the directory still cannot be written,
			// FileOutputStream throws IOException, which is caught below.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so Bitmap.compress ignores the quality value 90.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			bmpUri = Uri.fromFile(file);
		} catch (IOException e) {
			// On IOException, bmpUri stays null and is returned as null.
			e.printStackTrace();
		}
		return bmpUri;
	}
	/**
	 * The ImageLoader is static and built once, on the app's request queue.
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
