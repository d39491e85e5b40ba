/*
 * Shows a user's profile and passes most taps to an injected presenter, which calls back through
 * the view methods here to fill in the screen, open dialogs or navigate. Navigation itself goes to
 * the host activity, which must implement the nested interaction interface. Lifecycle order
 * matters: the presenter is injected and handed this view in onCreate, views are bound and toggle
 * listeners set in onCreateView, the guided showcase starts in onViewCreated, and every onResume
 * resumes the presenter and asks it to lay out the screen.
 */
package com.dalnoren.presentation.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity;
import com.dalnoren.presentation.profile.presenter.ProfilePresenter;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.utils.Utils;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.OnCompleteListener;

public class ProfileFragment extends BaseFragment implements ProfileView {

    /**
     * Injected in onCreate by initializeInjector; every presenter call in this class relies on
     * that having run first.
     */
    @Inject
    ProfilePresenter mPresenter;
    /**
     * Host activity, cast in onAttach; attaching to an activity that does not implement
     * OnProfileFragmentInteraction throws a RuntimeException.
     */
    private OnProfileFragmentInteraction mListener;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.nick)
    TextView mNick;
    @BindView(R.id.lvl)
    TextView mLevel;
    @BindView(R.id.lvl_progress_text)
    TextView mLevelProgress;
    @BindView(R.id.lvl_progress)
    ProgressBar mLevelProgressBar;
    @BindView(R.id.skill_tree)
    ListItem mSkillTree;
    @BindView(R.id.notifications)
    ListItem mNotifications;
    @BindView(R.id.partychat_notifications)
    ListItem mPartychatNotifications;
    @BindView(R.id.helpfinder_notifications)
    ListItem mHelpfinderNotifications;
    @BindView(R.id.native_language)
    ListItem mNative;
    @BindView(R.id.licence)
    ListItem mLicence;
    @BindView(R.id.profile_edit)
    ConstraintLayout mProfileEdit;

    /**
     * Created in onCreate with Glide.with(this), so image loads follow this fragment's lifecycle.
     */
    private RequestManager glideManager;

    /**
     * Last user passed to setUser; null until the presenter first supplies one, and handed to the
     * host as is for payment info.
     */
    private User mProfile;

    /**
     * Factory with an empty arguments bundle; the fragment takes no parameters.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both onAttach overloads run the same check, so the listener is set whichever one the
     * platform calls; if both run, they assign the same host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnProfileFragmentInteraction) {
            mListener = (OnProfileFragmentInteraction) context;
        } else {
            throw new RuntimeException("You have to implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnProfileFragmentInteraction) {
            mListener = (OnProfileFragmentInteraction) activity;
        } else {
            throw new RuntimeException("You have to implement OnFragmentInteractionListener");
        }
    }

    /**
     * Injection must come before setProfileView, which is called on the injected presenter;
     * swapping the two would dereference a null field.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjector();
        glideManager = Glide.with(this);
        mPresenter.setProfileView(this);
    }

    /**
     * Each notification toggle reports its new checked state straight to the presenter. It needs
     * the ListItem fields, so it runs only after ButterKnife has bound them in onCreateView.
     */
    private void initializeListener() {
        mNotifications.setToggleOnCheckedChangeListener((compoundButton, isChecked) -> mPresenter.onNotificationsChanged(isChecked));
        mHelpfinderNotifications.setToggleOnCheckedChangeListener((buttonView, isChecked)
                -> mPresenter.onHelpfinderNotificationsChanged(isChecked));
        mPartychatNotifications.setToggleOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.onPartychatNotificationsChanged(isChecked));
    }

    private void initializeInjector() {
        this.getComponent(DashboardComponent.class).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        initializeListener();
        // Starts with the smaller icon width; setUser later replaces it with 32 dp when it shows
        // the talent point count.
        mSkillTree.setIconWidth(getResources().getDimensionPixelSize(R.dimen.list_item_icon_width_smaller));
        // Tapping the header area asks the presenter to open editing, rather than calling the host
        // directly.
        mProfileEdit.setOnClickListener(
                view1 -> mPresenter.onProfileEditClicked());

        return view;
    }

    /**
     * Runs the guided showcase in two batches of three highlights. Each array lists the first
     * batch's targets in the same order (profile header, skill tree, native language), so a
     * target's text, showcase key, shape and gravity share its position.
     */
    private void initializeShowCase(View view) {

        View[] views = {mProfileEdit, mSkillTree, mNative};
        int[] resIds = {R.string.showcase_xp, R.string.showcase_tree, R.string.showcase_translator_language};
        Constants.ShowCase[] showCases = {Constants.ShowCase.XP, Constants.ShowCase.SKILLTREE, Constants.ShowCase.TRANSLATOR_LANGUAGE};
        FocusShape[] shapes = {FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE};
        int[] gravities = {Gravity.CENTER, Gravity.CENTER, Gravity.TOP | Gravity.CENTER_HORIZONTAL};

        // second batch of showcases further down the list, shown once the first batch completes
        OnCompleteListener listener = () -> {
            // Scrolls down by 1500 px so the lower rows are on screen before they are highlighted;
            // the second batch gets a null listener, which ends the chain.
            mScrollView.scrollTo(0, 1500);

            View[] views1 = {mPartychatNotifications, mHelpfinderNotifications, mLicence};
            int[] resIds1 = {R.string.showcase_partychat_notifications, R.string.showcase_helpfinder_notifications, R.string.showcase_licence};
            Constants.ShowCase[] showCases1 = {Constants.ShowCase.PARTYCHAT_NOTIFICATIONS, Constants.ShowCase.HELPFINDER_NOTIFICATIONS, Constants.ShowCase.LICENCE};
            FocusShape[] shapes1 = {FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE};
            int[] gravities1 = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.CENTER_HORIZONTAL};
            showQueuedShowCase(views1, resIds1, showCases1, shapes1, gravities1, null);
        };
        // Only the first batch starts here; the second runs from the completion listener above.
        showQueuedShowCase(views, resIds, showCases, shapes, gravities, listener);
    }

    /**
     * Each ButterKnife click handler below just hands the tap to the presenter, which decides what
     * to show.
     */
    @OnClick(R.id.skill_tree)
    void onSkillTreeClicked() {
        mPresenter.onSkillTreeClicked();
    }

    @OnClick(R.id.contacts)
    void onContactsClicked() {
        mPresenter.onContactsClicked();
    }

    @OnClick(R.id.blocked_users)
    void onBlockedUsersClicked() {
        mPresenter.onBlockedUsersClicked();
    }

    @OnClick(R.id.payment)
    void onPaymentInfoClicked() {
        mPresenter.onPaymentInfoClicked();
    }

    @OnClick(R.id.licence)
    void onLicenceClicked() {
        mPresenter.onLicenceClicked();
    }

    @OnClick(R.id.reset_showcase)
    void onResetShowCaseClicked() {
        mPresenter.onResetShowCaseClicked();
    }

    /**
     * The showcase starts only after the view hierarchy exists, because its targets are the bound
     * views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeShowCase(view);
    }

    /**
     * Runs on every return to the foreground, not just the first: the presenter is resumed before
     * it is asked to lay out the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        mPresenter.initializeLayout();
    }

    /**
     * onPause and onDestroy pass the matching lifecycle steps on to the presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    /**
     * Copies the user into every profile widget and keeps it in mProfile for later navigation.
     */
    @Override
    public void setUser(User entity) {
        mProfile = entity;
        mName.setText(entity.getFirstName() + " " + entity.getLastName());
        String nick = entity.getNickname();
        // The nickname is shown wrapped in double quotes, e.g. dal becomes "dal"; a null nickname
        // clears the text.
        mNick.setText((nick == null ? "" : "\"" + nick + "\""));
        // Without an avatar URL no load starts, so the image view keeps whatever it showed before.
        if (entity.getAvatarUrl() != null) {
            glideManager
                    .load(entity.getAvatarUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(mAvatar);
        }
        // XP values are relative to the start of the current level. For currentXp 1250,
        // currentLevelXp 1000 and xpToNextLevel 1500, the text gets 250 and 500, and the bar has
        // max 500 and progress 250.
        mLevel.setText(getResources().getString(R.string.profile_lvl, entity.getCurrentLevel()));
        mLevelProgress.setText(getResources().getString(R.string.profile_xp,
                entity.getCurrentXp() - entity.getCurrentLevelXp(),
                entity.getXpToNextLevel() - entity.getCurrentLevelXp()));
        mLevelProgressBar.setMax(entity.getXpToNextLevel() - entity.getCurrentLevelXp());
        mLevelProgressBar.setProgress(entity.getCurrentXp() - entity.getCurrentLevelXp());

        mNotifications.setToggleChecked(entity.getNotify());
        mPartychatNotifications.setToggleChecked(entity.isPartychatNotify());
        mHelpfinderNotifications.setToggleChecked(entity.isHelpfinderNotify());

        // Only the two known membership names change the licence description; any other name
        // leaves the previous description in place.
        if (Membership.CLASSIC.name.equals(entity.getMembershipName())) {
            mLicence.setDescription(Membership.CLASSIC.description);
        } else if (Membership.PREMIUM.name.equals(entity.getMembershipName())) {
            mLicence.setDescription(Membership.PREMIUM.description);
        }

        // The skill tree row shows the remaining talent points as icon text, in a 32 dp wide icon
        // slot.
        mSkillTree.setIconWidth(Utils.convertDpToPx(32, getContext()));
        mSkillTree.setIconText(Integer.toString(entity.getRemainingTalentPoints()));
    }

    /**
     * The navigate methods and finish are called by the presenter and passed straight to the host
     * activity.
     */
    @Override
    public void navigateToProfileEdit() {
        mListener.navigateToProfileEdit();
    }

    @Override
    public void finish() {
        mListener.finish();
    }

    @Override
    public void navigateToSkillTree() {
        mListener.onSkillTreeClicked();
    }

    @Override
    public void navigateToContacts() {
        mListener.onContactsClicked();
    }

    @Override
    public void navigateToBlockedUsers() {
        mListener.onBlockedUsersClicked();
    }

    /**
     * Starts the licence activity from this fragment's context; the false flag is passed on
     * unchanged.
     */
    @Override
    public void showLicenceDialog() {
        Intent intent = LicenceDialogActivity.getCallingIntent(getContext(), false);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.native_language)
    public void onLanguageClicked() {
        mPresenter.onLanguageClicked();
    }

    /**
     * Shows nothing when the host is not a BaseActivity.
     */
    @Override
    public void showOkDialog(int titleId, int messageId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showOkDialog(titleId, messageId, null);
        }
    }

    /**
     * Reuses the dialog_price layout: its prices list holds the languages and its toolbar title is
     * set to the native language label. On OK, the list's checked position goes to the presenter
     * as the selected index.
     */
    @Override
    public void showLanguageDialog(String[] languages, int languageSelected) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_price, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog1, which) -> {
                    ListView languageList = dialog1.getCustomView().findViewById(R.id.prices);
                    mPresenter.onTranslatorLanguageSelected(languageList.getCheckedItemPosition());
                })
                .build();
        View view = dialog.getCustomView();
        // When the dialog has no custom view, no list can be filled and the dialog is never shown.
        if (view != null) {
            ListView languageList = dialog.getCustomView().findViewById(R.id.prices);
            TextView title = dialog.getCustomView().findViewById(R.id.toolbar_title);
            title.setText(getString(R.string.native_language));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_dialog_list, R.id.choosable_item, languages);
            languageList.setAdapter(adapter);
            // Pre-checks the current language at index languageSelected; taps move the check
            // explicitly so the OK handler reads the latest choice.
            languageList.setItemChecked(languageSelected, true);
            languageList.setOnItemClickListener((adapterView, view1, position, l) -> languageList.setItemChecked(position, true));
            dialog.show();
        }
    }

    /**
     * Updates only the row description; the stored user is not touched.
     */
    @Override
    public void setLanguageSelected(String language) {
        mNative.setDescription(language);
    }

    /**
     * Passes mProfile, which is still null if setUser has not run.
     */
    @Override
    public void navigateToPaymentInfo() {
        mListener.navigateToPaymentInfo(mProfile);
    }

    /**
     * Skipped when the fragment has no activity. On OK, the presenter receives the activity as it
     * is at that moment.
     */
    @Override
    public void showResetShowCaseDialog() {
        if (getActivity() != null) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.reset_showcase)
                    .content(R.string.reset_showcase_content)
                    .onPositive((dialog, which) -> mPresenter.onResetShowCaseConfirmed(getActivity()))
                    .positiveText(R.string.button_ok)
                    .negativeText(R.string.button_cancel)
                    .build().show();
        }
    }

    /**
     * Promo goes to the host directly, without the presenter.
     */
    @OnClick(R.id.promo)
    public void onPromoItemClicked() {
        mListener.navigateToPromo();
    }

    @OnClick(R.id.signOut)
    void onSignOutClick() {
        mPresenter.signOut();
    }

    @Override
    protected void initializeActionBar(@NonNull ActionBar actionBar) {
        super.initializeActionBar(actionBar);
        actionBar.setTitle(R.string.profile_title);
    }

    /**
     * Contract the host activity must implement, checked in onAttach; the fragment uses it for all
     * navigation and for finishing.
     */
    public interface OnProfileFragmentInteraction {
        void onSkillTreeClicked();

        void onContactsClicked();

        void onBlockedUsersClicked();

        void navigateToProfileEdit();

        void navigateToPaymentInfo(User profile);

        void navigateToPromo();

        void finish();
    }
}
