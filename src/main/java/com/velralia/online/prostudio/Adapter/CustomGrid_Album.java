/*
 * Adapts a list of album items to a grid. Each cell is inflated from a layout chosen by the
 * constructor, and its network image view is pointed at the item's image address. Downloading and
 * caching are done by the application-wide ImageLoader. Subclasses reuse this recycling and image
 * step and then fill in their own fields.
 */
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
 * Grid of photos, each loaded into the cell layout's NetworkImageView through the app's shared
 * ImageLoader. Shows count cells.
 */
public class CustomGrid_Album extends BaseAdapter {
    private final Context mContext;
    /**
     * The cell count is passed separately from the list and must not exceed data.size(), since
     * getItem and getView index data directly by position.
     */
    private final int count;
    private final ArrayList<? extends Item_album> data;
    private final int layout;

    public CustomGrid_Album(Context c, int count, ArrayList<? extends Item_album> data) {
        this(c, count, data, R.layout.grid_album);
    }

    /**
     * Lets subclasses supply their own cell layout; that layout must still contain an imgNetwork
     * view for getView to find.
     */
    protected CustomGrid_Album(Context c, int count, ArrayList<? extends Item_album> data, int layout) {
        mContext = c;
        this.count = count;
        this.data = data;
        this.layout = layout;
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
        // A recycled cell is reused as it is; only its image URL is set again for the new
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.imgNetwork);
        image.setImageUrl(data.get(position).getImage(), AppController.getInstance().getImageLoader());
        return convertView;
    }
}
