/*
 * Only displays the static servers1 layout; the services text comes from that layout, not from
 * code.
 */
package com.velralia.online.prostudio;

import android.app.Activity;
import android.os.Bundle;

/**
 * What the studio offers.
 */
public class Servers1 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servers1);
    }
}
