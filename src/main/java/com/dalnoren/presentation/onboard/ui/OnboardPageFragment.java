/*
 * Shows one onboarding page, picking its title, body text, image and image background from
 * parallel arrays by the position stored in the fragment arguments. newInstance stores the
 * position, and onViewCreated binds the views and calls initialize. initialize fills the texts and
 * scales the image to the screen, and onDestroyView releases the bindings. A title entry of 0
 * hides the title view instead of setting text.
 */
package com.dalnoren.presentation.onboard.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

public class OnboardPageFragment extends Fragment {

    private static final String KEY_POSITION = "POSITION";
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Holds the bindings made in onViewCreated so onDestroyView can release them; it is null until
     * the view exists.
     */
    private Unbinder mUnbinder;
    /**
     * Together with IMAGE_WEIGHT, fixes the image height as a share of the screen height; see
     * resizeImage.
     */
    private static final int SCREEN_WEIGHT = 667;
    private static final int IMAGE_WEIGHT = 361;
    /**
     * TITLES, INFOS, IMAGES and BACKGROUNDS are read at the same index, so each must keep five
     * entries in the same page order. A 0 here means the page has no title.
     */
    private static final int[] TITLES = new int[]{
            R.string.splash_realmoji_title,
            R.string.splash_translator_title,
            R.string.splash_party_chat_title,
            R.string.splash_help_finder_title,
            0
    };

    private static final int[] INFOS = new int[]{
            R.string.splash_realmoji_info,
            R.string.splash_translator_info,
            R.string.splash_party_chat_info,
            R.string.splash_help_finder_info,
            R.string.splash_dalnoren_info
    };

    private static final int[] IMAGES = new int[]{
            R.drawable.splash_realmoji,
            R.drawable.splash_translator,
            R.drawable.splash_party_chat,
            R.drawable.splash_help_finder,
            R.drawable.splash_dalnoren,
    };

    private static final int[] BACKGROUNDS = new int[]{
            R.color.splash_image_background,
            R.color.splash_image_background,
            R.color.splash_image_background,
            R.color.splash_image_background,
            R.color.white
    };

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_onboard_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initialize();
    }

    private void initialize() {
        // The position is only present if the fragment came from newInstance. A value outside 0 to
        // 4 throws ArrayIndexOutOfBoundsException at the array reads below.
        final int position = getArguments().getInt(KEY_POSITION);
        final int title = TITLES[position];
        setText(title, tvTitle);
        setText(INFOS[position], tvInfo);

        // 0 is not a string resource, so the content description is only set for pages that have a
        // title.
        if (title != 0) {
            ivImage.setContentDescription(getString(title));
        }
        tvInfo.setText(getString(INFOS[position]));
        resizeImage(IMAGES[position]);
        ivImage.setBackgroundColor(ContextCompat.getColor(getActivity(), BACKGROUNDS[position]));
    }

    private void setImage(final int image, final int width, final int height) {
    }

    private void resizeImage(@DrawableRes final int image) {
        final Point point = Utils.getScreenSize(getActivity());
        // Scales the fixed height to the device. For a screen 1334 pixels tall, ratio is 1334 /
        // 667 = 2.0 and the image gets round(2.0 * 361) = 722 pixels, while its width is the full
        // screen width.
        final double ratio = point.y / (double) SCREEN_WEIGHT;

        final ViewGroup.LayoutParams params = ivImage.getLayoutParams();
        params.width = point.x;
        params.height = (int) Math.round(ratio * IMAGE_WEIGHT);
        ivImage.setLayoutParams(params);
        // dontAnimate makes the loaded image appear without Glide's default transition.
        Glide.with(getActivity()).load(image).dontAnimate().into(ivImage);
    }

    public static OnboardPageFragment newInstance(final int position) {
        final Bundle arguments = new Bundle();
        arguments.putInt(KEY_POSITION, position);
        final OnboardPageFragment fragment = new OnboardPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A resource id of 0 hides the view with GONE so it takes no space; any other id makes the
     * view visible again and sets its text.
     */
    private void setText(@StringRes final int text, TextView textView) {
        if (text == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
