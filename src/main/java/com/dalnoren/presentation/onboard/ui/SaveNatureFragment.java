package com.dalnoren.presentation.onboard.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnoren.presentation.R;

/**
 * Onboarding page telling that part of every emoji set sale goes to nature. It shares the page
 * layout of OnboardPageFragment.
 */
public class SaveNatureFragment extends Fragment {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    private Unbinder mUnbinder;

    public static SaveNatureFragment newInstance() {
        return new SaveNatureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboard_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        ivImage.setImageResource(R.drawable.ic_cat_nature);
        ivImage.setContentDescription(getString(R.string.save_nature_title));
        tvTitle.setText(R.string.save_nature_title);
        tvInfo.setText(R.string.save_nature_info);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
