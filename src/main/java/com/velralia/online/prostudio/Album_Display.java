/*
 * Shows one album's photos in a grid. onCreate reads "id" and "disp" from the launching intent,
 * shows the title, keeps the id in Datas.Uid, and posts the id to AppConfig.URL_Album_temp through
 * Volley. The reply is a JSON array of objects with "album_image"; each one becomes a full image
 * URL that goes into both Datas.imageIds and the grid's item list. Tapping a cell opens Display
 * with the item count and the tapped position, and Display reads the same Datas.imageIds. The view
 * handlers close the screen or open Image_Upload or Album_Select.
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
import com.velralia.online.prostudio.Adapter.CustomGrid_Album;
import com.velralia.online.prostudio.Item.Item_album;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album_Display extends FragmentActivity{
	public static TextView disp,cart_count;
	String Uid,Disp;
	CustomGrid_Album adapter;
	GridView grid1;
	Button Alb_sel;
	private ProgressDialog pDialog;
	ArrayList<Item_album> gridArray = new ArrayList<Item_album>();

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_display);
		grid1 = (GridView) findViewById(R.id.gridView2);
		Uid=getIntent().getStringExtra("id");
		Disp=getIntent().getStringExtra("disp");
		disp = (TextView) findViewById(R.id.top_Album_text);
		disp.setText(Disp);
		// Album_Select reads Datas.Uid later, when it sends the selection.
		Datas.Uid=Uid;
		Alb_sel=(Button) findViewById(R.id.album_to_select);
		pDialog = new ProgressDialog(Album_Display.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				AppConfig.URL_Album_temp, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The array is sized by the reply's character count, not by its item count, so
				// every item index fits. For example, a 300-character reply with 4 items gives 300
				// slots, of which only 0 to 3 get filled.
				Datas.imageIds=new String[response.length()];
				// Stays empty when the reply is not an array, such as an error object.
				JSONArray arr = new JSONArray();
				try {
					arr = new JSONArray(response);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				int i;
				for(i =0; i < arr.length(); i++) {
					try {
						JSONObject obj = arr.getJSONObject(i);
						// The first three characters of the server's path are dropped before the
						// URL_IMAGE_temp prefix is added. For example, "../a.jpg" becomes the
						// prefix followed by "a.jpg".
						Datas.imageIds[i]=AppConfig.URL_IMAGE_temp+obj.getString("album_image").substring(3);
						// If an item fails to parse, its trace is logged and it is left out of
						// gridArray, but the loop still advances i.
						gridArray.add(new Item_album(Datas.imageIds[i]));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Here i equals arr.length(), counting failed items too. It is copied to a final
				// variable so the click listener can read it.
				final int count=i;
				adapter = new CustomGrid_Album(Album_Display.this,i, gridArray);
				adapter.notifyDataSetChanged();
				grid1.setAdapter(adapter);
				pDialog.dismiss();
				grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
						Intent intent = new Intent(Album_Display.this,Display.class);
						intent.putExtra("count",count);
						intent.putExtra("pos",position);
						startActivity(intent);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
			}
		}) {

			// Supplies the POST form body, which holds only the album id.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", Uid);
				return params;
			}
		};
		// The request runs asynchronously on the app-wide queue, and the dialog stays up until one
		// of the two listeners dismisses it.
		AppController.getInstance().addToRequestQueue(stringRequest);
	}  
	public void back(View view){
		finish();
	}
	public void upload_img(View view){
		Intent in=new Intent(this,Image_Upload.class);
		startActivity(in);
	}
	public void select(View view){
		Intent in=new Intent(this,Album_Select.class);
		startActivity(in);
	}
}
