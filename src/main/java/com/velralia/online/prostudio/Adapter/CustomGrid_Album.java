package com.velralia.online.prostudio.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.velralia.online.prostudio.Item.Item_album;
import com.velralia.online.prostudio.R;
import com.velralia.online.prostudio.app.AppController;

import java.util.ArrayList;

/**
 * Grid of album photos, each loaded into a NetworkImageView through the app's shared ImageLoader.
 * Shows count cells.
 */
public class CustomGrid_Album extends BaseAdapter {
    private final Context mContext;
    private final int count;
    private final ArrayList<? extends Item_album> data;

    public CustomGrid_Album(Context c, int count, ArrayList<? extends Item_album> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_album, parent, false);
        }
        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.imgNetwork);
        image.setImageUrl(data.get(position).getImage(), AppController.getInstance().getImageLoader());
        return convertView;
    }
}
