/*
 * Loads a list of live videos from AppConfig.URL_Live through the app's shared Volley queue and
 * shows them in a grid, with a progress dialog open until the reply arrives. The success listener
 * fills parallel string arrays and an Item_live_video list from each JSON object, then attaches a
 * CustomGrid_Live_Video adapter. Tapping a tile opens Live_Video_WebView with the video's URL only
 * when the video's date string equals today's date. Otherwise it shows a toast. A network error
 * closes the dialog and shows a toast.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.velralia.online.prostudio.Adapter.CustomGrid_Live_Video;
import com.velralia.online.prostudio.Item.Item_live_video;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_Streaming extends Activity {
	GridView grid;
	String[] amount,discount,quntity;
	String[] imageIds,imagids2;
	public static TextView cart_count;
	private ProgressDialog pDialog;
	String[] live_id,live_link,live_name,live_date,live_time;
	/**
	 * Items are appended by the response listener and never cleared here.
	 */
	ArrayList<Item_live_video> gridArray = new ArrayList<Item_live_video>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_video);
		grid=(GridView)findViewById(R.id.gridView1);
		pDialog = new ProgressDialog(Live_Streaming.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		JsonArrayRequest req=new JsonArrayRequest(AppConfig.URL_Live, new Response.Listener<JSONArray>() {
			public void onResponse(JSONArray response) {
				Log.d("JSON Request", response.toString());
				try {

					// All arrays are sized to the reply's entry count, so index i in each array
					// matches grid position i.
					imageIds = new String[response.length()];
					live_id = new String[response.length()];
					live_link = new String[response.length()];
					live_name = new String[response.length()];
					live_date = new String[response.length()];
					live_time = new String[response.length()];
					JSONObject obj = null;
					int i = 0;
					// A JSONException stops the loop at the failing index. Earlier entries stay,
					// for example a missing field in entry 2 of 5 leaves entries 0 and 1 in
					// gridArray and i equal to 2.
					try {
						for (i = 0; i < response.length(); i++) {
							obj = response.getJSONObject(i);

							imageIds[i] = AppConfig.URL_Live_video_IMAGE + obj.getString("live_video_image");
							live_id[i] = obj.getString("live_video_id");
							live_link[i] = obj.getString("live_video_url");
							live_name[i] = obj.getString("live_video_title");
							live_date[i] = obj.getString("live_video_date");
							live_time[i] = obj.getString("live_video_time");

							gridArray.add(new Item_live_video(imageIds[i],live_id[i],live_link[i],live_name[i],live_date[i],live_time[i]));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// i is passed as the count, which equals the number of items added whether or
					// not the loop ended early.
					adapter = new CustomGrid_Live_Video(Live_Streaming.this,i,gridArray);
					adapter.notifyDataSetChanged();
					grid.setAdapter(adapter);
					// The dialog closes only once the adapter is in place.
					pDialog.dismiss();
					grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Calendar c = Calendar.getInstance();
							System.out.println("Current time =&gt; " + c.getTime());

							//The format of your date
							SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
							String formattedDate = df.format(c.getTime());
							// Splitting on the single space keeps "dd/MM/yyyy" in dates[0] and
							// drops the time.
							String dates[]=formattedDate.split(" ");
							String date=dates[0];
							// Only the date is compared, so the stream opens at any time of day on
							// the scheduled day.
							if (live_date[position].equals(date))
							{
								Intent intent = new Intent(Live_Streaming.this,Live_Video_WebView.class);
								intent.putExtra("url", live_link[position]);
								startActivity(intent);
							}else {
								Toast.makeText(getApplicationContext(),"Wait......",Toast.LENGTH_LONG).show();
							}
						}
					});
				}catch (Exception e){

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("HomeFragment", "Error: " + error.getMessage());
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
			}
		});

		// Volley delivers both listeners on the main thread, so they can touch the views directly.
		AppController.getInstance().addToRequestQueue(req);
	}
	CustomGrid_Live_Video adapter;

	public void back(View v) {
		finish();
	}

	public void cartclick1(View v) {


	}
}
