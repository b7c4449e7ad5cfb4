/*
 * Adapts a list of overlayModel entries to image views for AdapterView widgets such as
 * HorizontalListView. Each row shows the entry's thumb drawable resource. Item ids are simply the
 * positions.
 */
package com.mirolio.autocut.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirolio.autocut.Model.overlayModel;

import java.util.ArrayList;

/**
 * Shows the thumbnail of each entry.
 */
public class OverlayAdpter extends BaseAdapter {

    private Context context;
    private ArrayList<overlayModel> list;

    public OverlayAdpter(Context context, ArrayList<overlayModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every convertView having been made here; padding and adjustViewBounds
        // are set only on creation, and a reused view keeps them.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(context);
            thumb.setAdjustViewBounds(true);
            thumb.setPadding(4, 4, 4, 4);
        }
        thumb.setImageResource(list.get(position).getThumb());
        return thumb;
    }
}
