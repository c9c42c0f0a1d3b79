/*
 * Shows the about layout and fills its address field from the shared Datas.Address value each time
 * the screen is created.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The studio's contact details and address.
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ((TextView) findViewById(R.id.address)).setText(Datas.Address);
    }
}
