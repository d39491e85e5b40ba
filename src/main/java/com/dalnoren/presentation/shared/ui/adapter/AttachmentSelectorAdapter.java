package com.dalnoren.presentation.shared.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.presentation.R;

import java.util.List;

/**
 * Grid of attachment choices, an icon over a label each, in the order of the list.
 */
public class AttachmentSelectorAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<AttachmentItem> items;

    public AttachmentSelectorAdapter(Context context, List<AttachmentItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttachmentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.item_attachment_selector, parent, false);
        AttachmentItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.attachment_icon)).setImageResource(item.getIcon());
        ((TextView) view.findViewById(R.id.attachment_title)).setText(item.getTitle());
        return view;
    }
}
