/*
 * Keeps the user's photo selection and sends it to the server. The selection lives in two static
 * lists that must stay in step: Datas.Select_imageIds holds image URLs and gridArray holds grid
 * items. Select_image, called from Display, adds to both lists, and delete trims both. onCreate
 * only shows the current gridArray in a grid, and a tap opens Select_Display at that position.
 * sent_mes posts each selected image with Datas.Uid to AppConfig.URL_SentImg and counts "TRUE"
 * replies in sent. When the count reaches the selection size, it clears both lists and closes the
 * screen.
 */
package com.velralia.online.prostudio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velralia.online.prostudio.Adapter.SelectGrid_Album;
import com.velralia.online.prostudio.Item.Item_select_album;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Album_Select extends FragmentActivity {
	public static SelectGrid_Album adapter;
	private ProgressDialog pDialog;
	GridView grid1;
	Button sel_Button;
	String Uid,Disp;
	int sent;
	/**
	 * The list is static, so the selection outlives this screen, and Display can add to it before
	 * Album_Select is ever opened.
	 */
	public static ArrayList<Item_select_album> gridArray = new ArrayList<Item_select_album>();
	public static TextView disp,cart_count;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_select_display);
		grid1 = (GridView) findViewById(R.id.gridView2);
		sel_Button=(Button) findViewById(R.id.sent_img);
		sel_Button.setEnabled(true);
		disp = (TextView) findViewById(R.id.top_Album_text);
		disp.setText("Selected Images");
		pDialog = new ProgressDialog(Album_Select.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		adapter = new SelectGrid_Album(Album_Select.this, gridArray.size(), gridArray);
		adapter.notifyDataSetChanged();
		grid1.setAdapter(adapter);
		grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(Album_Select.this, Select_Display.class);
					intent.putExtra("pos", position);
					startActivity(intent);
				}
				catch (Exception e){
					// If Select_Display cannot be started, the screen restarts itself with its own
					// intent.
					Intent intent = getIntent();
					finish();
					startActivity(intent);
				}
			}
		});
		// The dialog is dismissed in the same call that showed it, because nothing here waits on
		// the network.
		pDialog.dismiss();
	}
	/**
	 * Removes the same index from both lists to keep them aligned. An out-of-range pos throws
	 * IndexOutOfBoundsException from the first remove, before gridArray is touched.
	 */
	public static void delete(int pos){
		Datas.Select_imageIds.remove(pos);
		gridArray.remove(pos);
	}
	public void back(View view) {
		finish();
	}
	/**
	 * Scans every entry with equals and appends img to both lists only when it is absent. For
	 * example, adding the same URL twice returns true the first time, then false with both lists
	 * unchanged.
	 */
	public static boolean Select_image(String img){
		boolean b=true;
		for(int i=0;i<Datas.Select_imageIds.size();i++) {
			if (img.equals(Datas.Select_imageIds.get(i))) {
				b=false;
			}
		}
		if (b){
			gridArray.add(new Item_select_album(img));
			Datas.Select_imageIds.add(img);
		}
		return b;
	}
	/**
	 * Restarts the activity, which rebuilds the grid from the current gridArray.
	 */
	public void refresh(View view){
		Intent intent=getIntent();
		finish();
		startActivity(intent);
	}
	/**
	 * A send that failed: the selection stays for another try.
	 */
	void notSent(){
		pDialog.dismiss();
		sel_Button.setEnabled(true);
		Toast.makeText(getApplicationContext(), "Not Sent, Try Again", Toast.LENGTH_SHORT).show();
	}
	public void sent_mes(View view){
		if (Datas.Select_imageIds.isEmpty()){
			Toast.makeText(getApplicationContext(), "No Image Selected", Toast.LENGTH_SHORT).show();
			return;
		}
		// The button stays disabled until a full success closes the screen or notSent enables it
		// again, which blocks a second batch while one is running.
		sel_Button.setEnabled(false);
		// sent counts the "TRUE" replies for this batch only.
		sent=0;
		pDialog = new ProgressDialog(Album_Select.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		for (int i=0;i<Datas.Select_imageIds.size();i++){
			String[] s= Datas.Select_imageIds.get(i).split("admin");
			final String sel=".."+s[1];
			// One POST per selected image.
			StringRequest stringRequest = new StringRequest(Request.Method.POST,
					AppConfig.URL_SentImg, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// Only the exact text "TRUE" counts as success; any other reply counts as a
					// failure.
					if (response.equals("TRUE")){
						Toast.makeText(getApplicationContext(), "Sucess ", Toast.LENGTH_SHORT).show();
						// Once every image has its "TRUE" reply, both lists are cleared and the
						// screen closes.
						if(++sent==Datas.Select_imageIds.size()) {
							pDialog.dismiss();
							Datas.Select_imageIds.clear();
							gridArray.clear();
							finish();
						}
					}else {
						// Each failing request calls notSent on its own, so several failures show
						// several toasts.
						notSent();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					notSent();
				}
			}) {

				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("sel_img", sel);
					// Datas.Uid is the album id that Album_Display stored.
					params.put("uid", Datas.Uid);
					return params;
				}
			};
			AppController.getInstance().addToRequestQueue(stringRequest);
		}
	}
}
