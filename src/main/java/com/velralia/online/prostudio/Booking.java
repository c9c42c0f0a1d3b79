/*
 * Collects four booking fields and refuses to send while any of them is blank after trimming.
 * Otherwise it posts them to AppConfig.URL_Booking through the shared Volley queue. A progress
 * dialog covers the request. The server's JSON reply supplies the message that is shown and an
 * error flag that decides whether the screen closes.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.app.ProgressDialog;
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
 * Booking form: name, phone, date and event, sent to the studio.
 */
public class Booking extends Activity {
    EditText name, phone, date, event;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking);
        name = (EditText) findViewById(R.id.book_name);
        phone = (EditText) findViewById(R.id.book_phone);
        date = (EditText) findViewById(R.id.book_date);
        event = (EditText) findViewById(R.id.book_event);
    }

    /**
     * Takes a View so it can serve as a click handler; the argument itself is never read.
     */
    public void send(View v) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name", name.getText().toString().trim());
        params.put("phone", phone.getText().toString().trim());
        params.put("date", date.getText().toString().trim());
        params.put("event", event.getText().toString().trim());
        // Trimming first means a field of only spaces counts as empty: a name of " " becomes "",
        // so the send stops here with a toast.
        if (params.containsValue("")) {
            Toast.makeText(getApplicationContext(), "Fill in every field", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after validation passes, so an incomplete form never shows a spinner.
        pDialog = new ProgressDialog(Booking.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConfig.URL_Booking, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the reply is not valid
                // JSON.
                pDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    // Only a reply with error false closes the form. On error the fields stay for
                    // the user to correct, and the server's message has already been shown.
                    if (!obj.getBoolean("error")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures also leave the form open with its entries intact.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley reads the body from here when it sends the POST; the map holds the trimmed
            // values that were checked above.
            protected Map<String, String> getParams() {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
