/*
 * Has no layout of its own and posts as soon as it is created. getParams reads the image, name and
 * caption from the static Datas fields, so those fields must be set before this activity starts.
 * Both success and failure end in finish(), after showing either the server's message or a fixed
 * failure toast.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velralia.online.prostudio.app.AppConfig;
import com.velralia.online.prostudio.app.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the photo that Image_Upload put in Datas (Base64 JPEG, name and caption) to the studio,
 * shows the server's answer and closes.
 */
public class Image_Uploader extends Activity {
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the request runs, the dialog is the only visible content.
        pDialog = new ProgressDialog(Image_Uploader.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Upload, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    Toast.makeText(getApplicationContext(), new JSONObject(response).getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called after the try block, so the screen closes even when the reply cannot be
                // parsed.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_LONG).show();
                // A failed request closes the screen too; nothing is retried.
                finish();
            }
        }) {
            // The params are read when Volley builds the body, not when the request is
            // constructed, so they reflect Datas at send time.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("image", Datas.images);
                params.put("name", Datas.Img_name);
                params.put("caption", Datas.discription);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
