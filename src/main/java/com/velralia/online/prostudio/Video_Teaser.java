/*
 * Fetches a JSON array of teasers from AppConfig.URL_teaser and turns each object into an
 * Item_live_video, building full image and video addresses from AppConfig prefixes. The items are
 * shown through CustomGrid_Live_Video. The adapter and the click handler are attached only after
 * the reply arrives, so the grid stays empty and unclickable until then. A tap sends an
 * ACTION_VIEW intent for that teaser's video.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.velralia.online.prostudio.Adapter.CustomGrid_Live_Video;
import com.velralia.online.prostudio.Item.Item_live_video;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of video teasers loaded from AppConfig.URL_teaser; a tap plays the teaser's video.
 */
public class Video_Teaser extends Activity {
    GridView grid;
    CustomGrid_Live_Video adapter;
    private ProgressDialog pDialog;
    /**
     * Filled by the response callback and read by the click listener; grid positions map one to
     * one onto this list.
     */
    ArrayList<Item_live_video> gridArray = new ArrayList<Item_live_video>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_video);
        grid = (GridView) findViewById(R.id.gridView1);
        pDialog = new ProgressDialog(Video_Teaser.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        JsonArrayRequest req = new JsonArrayRequest(AppConfig.URL_teaser, new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray response) {
                try {
                    // A missing key throws JSONException, which ends the loop. Objects already
                    // added stay in the list and are still shown.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        // The server fields hold only file names, and the AppConfig prefixes turn
                        // them into full addresses. Teasers have no date or time fields, so those
                        // are left empty.
                        gridArray.add(new Item_live_video(AppConfig.URL_Video_teaser_Image + obj.getString("video_teaser_image"),
                                obj.getString("video_teaser_id"),
                                AppConfig.URL_Video_teaser_Vedio + obj.getString("video_teaser_video"),
                                obj.getString("video_teaser_title"), "", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The count is taken from the list size, so every parsed teaser gets a cell.
                adapter = new CustomGrid_Live_Video(Video_Teaser.this, gridArray.size(), gridArray);
                grid.setAdapter(adapter);
                pDialog.dismiss();
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(gridArray.get(position).getLink()), "video/*");
                        // If no installed app handles the intent, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(intent);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only logs and shows a toast; the grid is left without an adapter.
                VolleyLog.d("Video_Teaser", "Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Click handler for a back control; it just closes the screen.
     */
    public void back(View v) {
        finish();
    }
}
