package com.velralia.online.prostudio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.velralia.online.prostudio.Item.Item_live_video;
import com.velralia.online.prostudio.R;
import com.velralia.online.prostudio.app.AppController;

import java.util.ArrayList;

/**
 * Grid of live streams or teasers: each one's picture, title, date and time. Shows count cells.
 */
public class CustomGrid_Live_Video extends BaseAdapter {
    private final Context mContext;
    private final int count;
    private final ArrayList<Item_live_video> data;

    public CustomGrid_Live_Video(Context c, int count, ArrayList<Item_live_video> data) {
        mContext = c;
        this.count = count;
        this.data = data;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_live_video, parent, false);
        }
        Item_live_video item = data.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.imgNetwork)).setImageUrl(item.getImage(), AppController.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
        return convertView;
    }
}
