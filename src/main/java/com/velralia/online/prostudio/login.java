/*
 * Posts the trimmed username and the password as typed to AppConfig.URL_Login through the shared
 * queue. On a reply without error, it stores the status and id in the static Datas fields. It then
 * opens Main_Album for status "final" or Album_Display for any other status. Both get the client
 * id, and Album_Display also gets the client's name as its "disp" title. The Datas values are set
 * before the next activity starts, so that screen can read them.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * Client login. The server's reply sets Datas.status; a "temp" (proof) client goes to their album
 * grid, a "final" client to their final album.
 */
public class login extends Activity {
    EditText username, password;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
    }

    public void sign_in(View v) {
        final String user = username.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as part of it.
        final String pass = password.getText().toString();
        // Blank input never reaches the server; a username of only spaces counts as empty.
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        pDialog = new ProgressDialog(login.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // An error reply shows the server's message and keeps the form open; nothing
                    // in Datas changes.
                    if (obj.getBoolean("error")) {
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Datas.status = obj.getString("status");
                    Datas.Uid = obj.getString("id");
                    Intent in;
                    // Any status other than "final", including "temp", goes to the album grid.
                    if (Datas.status.equals("final")) {
                        in = new Intent(login.this, Main_Album.class);
                    } else {
                        in = new Intent(login.this, Album_Display.class);
                        in.putExtra("disp", obj.getString("name"));
                    }
                    // Both target screens get the id as an extra as well as through Datas.Uid.
                    in.putExtra("id", Datas.Uid);
                    startActivity(in);
                    // Finishing removes the login screen from the back stack, so pressing back
                    // from the album does not return here.
                    finish();
                } catch (JSONException e) {
                    // A reply missing any of these keys ends here with only a stack trace; the
                    // dialog is already gone and the form stays.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Built from the final copies captured when the button was pressed, not from the live
            // fields.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", user);
                params.put("password", pass);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
