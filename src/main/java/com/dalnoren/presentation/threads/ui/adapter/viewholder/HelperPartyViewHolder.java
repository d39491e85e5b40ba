/*
 * Shows one LocationChat as a card with avatar, name, text and a close button, styled by a
 * viewType where 0 and 1 pick different backgrounds and default avatars. The constructor binds the
 * views through ButterKnife and installs the click handlers once; they forward whatever item and
 * listener were last set, so both can be swapped on rebinding. setSmall and setBig switch between
 * a fixed-width compact card and a full-width one, and setFirst and setLast then replace only the
 * side margins. The size call must come before the edge call, because each size call resets both
 * margins.
 */
package com.dalnoren.presentation.threads.ui.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.presentation.R;

public class HelperPartyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar)
    CircularImageView mAvatar;
    @BindView(R.id.chat_name)
    TextView mChatName;
    @BindView(R.id.chat_text)
    TextView mChatText;
    @BindView(R.id.close_button)
    ImageButton mClose;
    /**
     * Only 0 and 1 change the background and default avatar; any other value leaves the current
     * drawable in place.
     */
    private final int viewType;
    private final RelativeLayout mLayout;
    private LocationChat item;
    private OnHelperPartyListener mListener;

    public HelperPartyViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        ButterKnife.bind(this, itemView);
        // The root view must be a RelativeLayout or this cast throws; the sizing methods also cast
        // its layout params to RecyclerView.LayoutParams.
        this.mLayout = (RelativeLayout) itemView;
        initializeLayout();
    }

    /**
     * Both handlers read mListener and item when the click happens, so clicks before setListener
     * are ignored and clicks before setItem pass null.
     */
    private void initializeLayout() {
        mLayout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(item);
            }
        });
        mClose.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCloseClicked(item);
            }
        });
    }

    /**
     * Width is truncated from getDimension's float, while margins come from getDimensionPixelSize,
     * which rounds. Text drops to 15 sp for the name and 14 sp for the body, against 17 and 16 in
     * setBig.
     */
    public void setSmall() {
        Context context = mLayout.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.helper_party_width);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.helper_party_short_margin);
        layoutParams.setMargins(margin, 0, margin, 0);
        mLayout.setLayoutParams(layoutParams);
        if (viewType == 0)
            mLayout.setBackgroundResource(R.drawable.bg_helpfinder_short);
        else if (viewType == 1)
            mLayout.setBackgroundResource(R.drawable.bg_partychat_short);
        mChatName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mChatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Fills the parent width with equal horizontal margins on both sides.
     */
    public void setBig() {
        Context context = mLayout.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.helper_party_margin_horizontal);
        layoutParams.setMargins(margin, 0, margin, 0);
        mLayout.setLayoutParams(layoutParams);
        if (viewType == 0)
            mLayout.setBackgroundResource(R.drawable.bg_helpfinder);
        else if (viewType == 1)
            mLayout.setBackgroundResource(R.drawable.bg_partychat);
        mChatName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mChatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Wide margin on the left, short on the right; the width stays whatever the last size call
     * set.
     */
    public void setFirst() {
        Context context = mLayout.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.helper_party_margin_horizontal);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.helper_party_short_margin);
        layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        mLayout.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of setFirst: short margin on the left, wide on the right.
     */
    public void setLast() {
        Context context = mLayout.getContext();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLayout.getLayoutParams();
        int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.helper_party_short_margin);
        int marginRight = context.getResources().getDimensionPixelSize(R.dimen.helper_party_margin_horizontal);
        layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        mLayout.setLayoutParams(layoutParams);
    }

    /**
     * With a uri, the image is centre-cropped and framed by a white border of
     * thread_item_avatar_border width. With null, any pending Glide load is cleared first so an
     * earlier request on a reused holder cannot replace the default drawable, and the border is
     * removed.
     */
    public void setAvatar(String uri) {
        if (uri != null) {
            Glide.with(mAvatar.getContext()).load(Uri.parse(uri)).centerCrop().into(mAvatar);
            mAvatar.setBorderColor(ContextCompat.getColor(mAvatar.getContext(), R.color.white));
            mAvatar.setBorderWidth(mAvatar.getContext().getResources().getDimension(R.dimen.thread_item_avatar_border));
        } else {
            Glide.clear(mAvatar);
            mAvatar.setBorderColor(ContextCompat.getColor(mAvatar.getContext(), R.color.transparent));
            mAvatar.setBorderWidth(0);
            if (viewType == 0)
                mAvatar.setImageResource(R.drawable.avatar_helpfinder);
            else if (viewType == 1)
                mAvatar.setImageResource(R.drawable.avatar_partychat);
        }
    }

    public void setChatName(String chatName) {
        mChatName.setText(chatName);
    }

    public void setChatText(String chatText) {
        mChatText.setText(chatText);
    }

    /**
     * Only feeds the click callbacks; name, text and avatar must be set through their own setters.
     */
    public void setItem(LocationChat item) {
        this.item = item;
    }

    public void setListener(OnHelperPartyListener listener) {
        this.mListener = listener;
    }

    /**
     * Both callbacks receive the item held at click time, which may be null.
     */
    public interface OnHelperPartyListener {
        void onClick(LocationChat item);

        void onCloseClicked(LocationChat item);
    }
}
