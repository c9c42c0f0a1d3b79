/*
 * Adds no behaviour to LinearLayout; the two constructors let it be built in code or inflated from
 * XML with attributes.
 */
package com.velralia.online.prostudio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home screen's popup menu: a plain layout over the screen, shown and hidden by MainActivity.menuss.
 */
public class Transparent extends LinearLayout {
    public Transparent(Context context) {
        super(context);
    }

    public Transparent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
