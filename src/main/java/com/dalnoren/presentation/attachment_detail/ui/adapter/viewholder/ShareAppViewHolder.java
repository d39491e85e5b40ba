/*
 * Shows one app row with its label and icon, both loaded from a ResolveInfo through the device
 * PackageManager, and forwards a tap anywhere on the row to the listener with the entry last
 * bound. ButterKnife binds the views once in the constructor, so bindItem can be called again on
 * any recycled holder.
 */
package com.dalnoren.presentation.attachment_detail.ui.adapter.viewholder;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;

public class ShareAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ivAppIcon)
    ImageView ivAppIcon;

    @BindView(R.id.tvAppName)
    TextView tvAppName;

    /**
     * Set by bindItem and read by onClick; a click before any bind would pass null to the
     * listener.
     */
    private ResolveInfo mResolveInfo;

    private OnItemClickListener mOnItemClickListener;

    public ShareAppViewHolder(View itemView, OnItemClickListener onItemclickListener) {
        super(itemView);
        mOnItemClickListener = onItemclickListener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bindItem(ResolveInfo resolveInfo) {
        mResolveInfo = resolveInfo;

        PackageManager packageManager = itemView.getContext().getPackageManager();

        // The same label serves as the row text and as the icon's content description, so screen
        // readers announce the app name.
        CharSequence applicationName = resolveInfo.loadLabel(packageManager);

        tvAppName.setText(applicationName);
        ivAppIcon.setContentDescription(applicationName);
        ivAppIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
    }

    @Override
    public void onClick(View view) {
        mOnItemClickListener.onItemClick(mResolveInfo);
    }

    public interface OnItemClickListener {
        void onItemClick(ResolveInfo resolveInfo);
    }
}
