/*
 * Adds text to the album grid. The parent inflates the live-video cell and loads its picture, then
 * this adapter fills the title, date and time views of that same cell from the item.
 */
package com.velralia.online.prostudio.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralia.online.prostudio.Item.Item_live_video;
import com.velralia.online.prostudio.R;

import java.util.ArrayList;

/**
 * Grid of live streams or teasers: each one's picture, title, date and time. Shows count cells.
 */
public class CustomGrid_Live_Video extends CustomGrid_Album {
    public CustomGrid_Live_Video(Context c, int count, ArrayList<Item_live_video> data) {
        super(c, count, data, R.layout.grid_live_video);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Must run first: it inflates or recycles the cell and sets the image, so the text views
        // exist before they are filled.
        View view = super.getView(position, convertView, parent);
        // The cast holds because the constructor accepts only Item_live_video lists.
        Item_live_video item = (Item_live_video) getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getName());
        ((TextView) view.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) view.findViewById(R.id.time)).setText(item.getTime());
        return view;
    }
}
