/*
 * Binds one feed article to a preview row. ButterKnife looks up the row's views and a color
 * resource once in the constructor, and bind fills them for each article. The avatar is loaded
 * with Glide, center-cropped with rounded corners, and the meta line is built from a string
 * resource rendered as HTML.
 */
package com.dalnoren.presentation.news.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.image.RoundedCornersTransformation;

import hugo.weaving.DebugLog;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category) TextView category;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.meta) TextView meta;
    @BindView(R.id.image) ImageView image;
    @BindColor(R.color.gray_dark_lighter) int colorTextLight;

    public NewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @DebugLog
    public void bind(FeedArticle model) {
        final Context context = itemView.getContext();

        // With no avatar no load is started and the image view is cleared.
        if (model.getAvatar() != null) {
            Glide.with(context).load(Uri.parse(model.getAvatar()))
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0))
                    .into(image);
        } else {
            // Cancelling any earlier load matters because holders are reused; without it, a
            // previous article's image could still land in this row.
            Glide.clear(image);
            image.setImageDrawable(null);
        }

        category.setText(model.getSubtitle());
        title.setText(model.getTitle());

        // Turns the ARGB color int into an RGB hex string by dropping the first two hex digits,
        // which hold the alpha: 0xFF336699 gives "ff336699", then "#336699".
        String colorTextLightHex = "#" + Integer.toHexString(colorTextLight).substring(2);
        // The arguments go in the order color, date, time, color, author, and must match the
        // placeholders of article_list_meta.
        String metaText = context.getString(R.string.article_list_meta,
                colorTextLightHex,
                model.getCreatedDate(),
                model.getCreatedTime(),
                colorTextLightHex,
                model.getAuthor());

        // Parsing the formatted string makes the markup in the resource render instead of showing
        // as literal text.
        meta.setText(Html.fromHtml(metaText));
    }

}
