/*
 * Shows one emoji set's details (name, price, public toggle, category and emoji grid) and passes
 * each tap and dialog answer to the injected presenter, which calls back through the view methods
 * to set text, visibility and clickability. The emojiSet field is shared by both sides: it comes
 * from the saved Bundle first, otherwise from the launch Intent, and the presenter can replace it
 * through setEmojiSet. Layout setup runs in onUserSessionStarted, which gives the presenter its
 * view before listeners are attached. Gallery, camera, builder and editor results return through
 * onActivityResult, and finishing returns the list of status groups that changed.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojiset.emojisetdetail.injection.DaggerEmojiSetDetailComponent;
import com.dalnoren.presentation.emojiset.emojisetdetail.injection.EmojiSetDetailComponent;
import com.dalnoren.presentation.emojiset.emojisetdetail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.adapter.EmojisAdapter;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentSelectorAdapter;
import com.zhihu.matisse.Matisse;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class EmojiSetDetailActivity extends AttachmentProviderActivity implements EmojiSetDetailView, HasComponent<EmojiSetDetailComponent>, EmojisAdapter.OnEmojiInteractionListener {

    /**
     * Intent extra key that getCallingIntent writes and onCreate reads.
     */
    private static final String EMOJI_SET = "Emoji_set";
    /**
     * Result extra key: createResponseIntent writes it and parseUpdatedGroups reads it, so the two
     * stay paired.
     */
    private static final String KEY_UPDATED_GROUPS = "UPDATED_GROUPS";
    /**
     * Request code for the emoji builder; onActivityResult matches it to reload after a new emoji.
     */
    private static final int REQUEST_CREATE_NEW_EMOJI = 1002;

    @BindView(R.id.emoji_set_name) ListItem mName;
    @BindView(R.id.empty_emojis_view) View mEmpty;
    @BindView(R.id.emojis_list) EmojiSetDetail mEmojis;
    @BindView(R.id.edit_button) View mEdit;
    @BindView(R.id.save_button) View mSave;
    @BindView(R.id.delete_button) View mDelete;
    @BindView(R.id.back_button) ImageButton mBack;
    @BindView(R.id.toolbar_title) TextView mTitle;
    @BindView(R.id.emoji_set_price) ListItem mPrice;
    @BindView(R.id.plus_button) View mPlus;
    @BindView(R.id.emoji_set_public) ListItem mPublic;
    @BindView(R.id.emoji_set_category) ListItem mCategory;

    @Inject EmojiSetDetailPresenter mPresenter;
    private EmojiSetDetailComponent component;

    /**
     * Kept across recreation by the generated Icepick class, so the type must stay Serializable.
     */
    @State EmojiSet emojiSet;

    /**
     * Request code for the emoji editor; an OK result reloads the list the same way as creation.
     */
    private static final int REQUEST_EDIT_EMOJI = 1003;
    /**
     * Created on first use; holds each status group touched by the public toggle and is returned
     * on finish.
     */
    private ArrayList<Integer> updatedGroups;
    /**
     * Fallback row for the price dialog; this class never assigns it, so the fallback is row 0.
     */
    private int selectedIndex = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_set_detail);
        ButterKnife.bind(this);
        // Restoring before reading the Intent lets a saved set, possibly edited, win over the
        // launch extra: after a rotation the Bundle supplies emojiSet and the extra is ignored.
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (emojiSet == null && getIntent() != null) {
            emojiSet = (EmojiSet) getIntent().getSerializableExtra(EMOJI_SET);
        }
    }

    @Override
    protected com.dalnoren.domain.entity.Thread getThread() {
        return null;
    }

    @Override public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Guarded against null here, unlike onResume and onPause.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        mPresenter.onHasFocus(hasFocus);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so Icepick adds its key to the Bundle the platform has already filled.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Builds the screen's component on top of the authenticated component and injects mPresenter,
     * the navigator and the security manager; the component is kept for getComponent.
     */
    @Override protected void initializeInjector() {
        component = DaggerEmojiSetDetailComponent.builder()
            .authenticatedComponent(getAuthenticatedComponent())
            .build();
        component.inject(this);
    }

    @Override protected void onUserSessionStarted() {
        // The view is set before initializeLayout so the presenter can call back into this screen
        // while it lays out the set.
        mPresenter.setView(this);
        initializeLayout();
    }

    @Override protected void onUserChanged(User authenticatedUser) {

    }

    private void initializeLayout() {
        initializeListener();
        mPresenter.initializeLayout(emojiSet);

    }

    private void initializeListener() {
        mPublic.setToggleOnCheckedChangeListener((buttonView, isChecked) -> {
            // The set leaves its current group either way; unchecking also records 192 for the
            // caller. A status already recorded is not added twice.
            addUpdatedGroup(emojiSet.getStatus());
            if (!isChecked) {
                addUpdatedGroup(192);
            }
            mPresenter.onPublicChanged(isChecked);
        });
        // The price row is shown only for status 190 or 194; a set in status 192, for example,
        // hides it.
        int status = emojiSet.getStatus();
        mPrice.setVisibility(status == 190 || status == 194
            ? View.VISIBLE
            : View.GONE);
        // Grid taps go to the same presenter method as onEmojiClick.
        mEmojis.setEmojiClickListener(emoji -> mPresenter.onEmojiClicked(emoji));
    }

    /**
     * Keeps entries unique: unchecking a set in status 190 gives [190, 192], and repeating it
     * leaves the list unchanged while the status stays 190.
     */
    private void addUpdatedGroup(int updatedGroup) {
        if (updatedGroups == null) {
            updatedGroups = new ArrayList<>();
        }

        if (!updatedGroups.contains(updatedGroup)) {
            updatedGroups.add(updatedGroup);
        }
    }

    @OnClick(R.id.emoji_set_name) public void onNameClicked() {
        mPresenter.onNameClicked();
    }

    @OnClick(R.id.emoji_set_price) public void onPriceClicked() {
        // Taps are ignored unless the status is 194, even though the row is also visible at 190.
        if (emojiSet.getStatus() == 194) {
            mPresenter.onPriceClicked();
        }
    }

    @OnClick(R.id.plus_button) public void onPlusClicked() {
        mPresenter.onPlusClicked(emojiSet);
    }

    @OnClick(R.id.save_button) public void onSaveClicked() {
        mPresenter.onSaveClicked();
    }

    @OnClick(R.id.delete_button) public void onDeleteClicked() {
        mPresenter.onDeleteClicked();
    }

    @Override public EmojiSetDetailComponent getComponent() {
        return component;
    }

    /**
     * Puts the set in as a Serializable extra, which onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent getCallingIntent(Context context, EmojiSet emojiSet) {
        Intent intent = new Intent(context, EmojiSetDetailActivity.class);
        intent.putExtra(EMOJI_SET, emojiSet);
        return intent;
    }

    @OnClick(R.id.back_button) public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.edit_button) public void onEditClicked() {
        mPresenter.onEditClicked();
    }

    @Override public EmojiSet getEmojiSet() {
        return emojiSet;
    }

    /**
     * A null name shows a placeholder string instead.
     */
    @Override public void setTitle(String name) {
        if (name != null) {
            mTitle.setText(name);
        } else {
            mTitle.setText(getApplicationContext().getString(R.string.empty_emoji_set_name));
        }
    }

    @Override public void setPublicChecked(boolean isPublic) {
        mPublic.setToggleChecked(isPublic);
    }

    @Override public void setPrice(String price) {
        mPrice.setDescription(price);
    }

    /**
     * A null list is ignored; otherwise the grid and the set's emoji count are updated together,
     * so the count matches the items shown.
     */
    @Override public void addEmojis(List<Emoji> emojis) {
        if (emojis == null) {
            return;
        }
        mEmojis.setItems(emojis);
        emojiSet.setEmojiCount(emojis.size());
    }

    @Override public void navigateToEmojiDetail(Emoji emoji) {
        // Uses REQUEST_EDIT_EMOJI so that an OK result reloads the emojis.
        navigator.navigateToEmojiDetail(this, emoji, emojiSet, REQUEST_EDIT_EMOJI);
    }

    @Override public void back() {
        // Calls the parent's back handling directly.
        super.onBackPressed();
    }

    @Override public void setPlusVisibility(boolean visibility) {
        mPlus.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override public void setEditVisibility(boolean visibility) {
        mEdit.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override public void setSaveVisibility(boolean visibility) {
        mSave.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override public void setDeleteVisibility(boolean visibility) {
        mDelete.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override public void setFieldsClickable(boolean clickable) {
        int status = emojiSet.getStatus();
        mName.setClickable(clickable);
        // The price row stays unclickable unless the status is 194, whatever clickable is.
        mPrice.setClickable(status == 194 && clickable);
        mPublic.setToggleEnabled(clickable);
    }

    @Override public void setVisibilityName(boolean visible) {
        mName.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the shared set; later status checks, saved state and the finish result all read the
     * new object.
     */
    @Override public void setEmojiSet(EmojiSet entity) {
        emojiSet = entity;
    }

    @Override public void setClose(boolean close) {
        if (close) {
            mBack.setImageResource(R.drawable.ic_close);
        } else {
            mBack.setImageResource(R.drawable.ic_back);
        }
    }

    /**
     * The dialog is prefilled with the set's current name, and the entered text goes to the
     * presenter.
     */
    @Override public void showNameInputDialog() {
        showInputDialog(
            getString(R.string.name_hint), getString(R.string.hint_enter_name), emojiSet.getName(), (dialog, input) -> {
                mPresenter.onNameSaved(input);
            });
    }

    @Override public void showPriceInputDialog(String[] prices) {
        MaterialDialog dialog =
            new MaterialDialog.Builder(this).customView(R.layout.dialog_price, false).positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog1, which) -> {
                    // Reads the checked row when OK is pressed, so the last tapped row is the one
                    // sent.
                    ListView priceListView = dialog1.getCustomView().findViewById(R.id.prices);
                    mPresenter.onPriceSaved(priceListView.getCheckedItemPosition());
                })
                .build();
        View view = dialog.getCustomView();
        // The dialog is built and filled only when its custom view exists, and is shown only then.
        if (view != null) {
            ListView priceList = dialog.getCustomView().findViewById(R.id.prices);
            ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(EmojiSetDetailActivity.this, R.layout.item_dialog_list, R.id.choosable_item,
                    prices);
            priceList.setAdapter(adapter);

            // Preselects the row of the shown price, or the default row if it is not listed, so that
            // pressing OK without tapping still sends an index.
            int currentIndex = Arrays.asList(prices).indexOf(mPrice.getDescription());
            // Example: with prices {"0.99", "1.99"} and "1.99" shown, row 1 starts checked.
            priceList.setItemChecked(currentIndex >= 0 ? currentIndex : selectedIndex, true);

            // Tapping a row marks it checked and moves the selection.
            priceList.setOnItemClickListener((parent, view1, position, id) -> {
                priceList.setItemChecked(position, true);
            });

            dialog.show();
        }
    }

    /**
     * Reuses the price layout with a new title and has no cancel button; touching outside does not
     * dismiss it, so a choice comes only from OK.
     */
    @Override public void showCategoryInputDialog(int categoryCheckedPosition, String[] categories) {
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_price, false)
            .positiveText(android.R.string.ok)
            .onPositive((dialog1, which) -> {
                ListView priceListView = (ListView) dialog1.getCustomView().findViewById(R.id.prices);
                mPresenter.onCategorySaved(priceListView.getCheckedItemPosition());
            })
            .canceledOnTouchOutside(false)
            .build();
        View view = dialog.getCustomView();
        if (view != null) {
            TextView title = dialog.getCustomView().findViewById(R.id.toolbar_title);
            ListView priceList = dialog.getCustomView().findViewById(R.id.prices);
            title.setText(getString(R.string.category));
            ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(EmojiSetDetailActivity.this, R.layout.item_dialog_list, R.id.choosable_item,
                    categories);
            priceList.setAdapter(adapter);

            // Starts with the position the presenter passed in already checked.
            priceList.setItemChecked(categoryCheckedPosition, true);

            priceList.setOnItemClickListener((parent, view1, position, id) -> {
                priceList.setItemChecked(position, true);
            });

            dialog.show();
        }
    }

    @Override public void setName(String s) {
        mName.setDescription(s);
    }

    @Override public void onEmojiClick(Emoji emoji) {
        mPresenter.onEmojiClicked(emoji);
    }

    /**
     * Offers two sources in a three-column grid; position 0 is the gallery and position 1 the
     * camera.
     */
    @Override public void showSelectAttachmentTypeDialog() {
        List<AttachmentItem> attachmentItems = new ArrayList<>();
        attachmentItems.add(new AttachmentItem(getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
        attachmentItems.add(new AttachmentItem(getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));

        DialogPlus dialog = DialogPlus.newDialog(this)
            .setContentHolder(new GridHolder(3))
            .setAdapter(new AttachmentSelectorAdapter(this, attachmentItems))
            .setCancelable(true)
            .setHeader(R.layout.dialog_grid_select_header)
            .setFooter(R.layout.dialog_grid_select_footer)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnItemClickListener((sheet, item, view, position) -> {
                // Dismisses the sheet before the presenter opens the chosen picker.
                sheet.dismiss();
                // Any other position does nothing.
                switch (position) {
                    case 0:
                        mPresenter.onPictureVideoAttachmentClicked();
                        break;
                    case 1:
                        mPresenter.onCameraPhotoAttachmentClicked();
                        break;
                    default:

                        break;
                }
            })
            .create();
        dialog.show();
    }

    @Override public void navigateToEmojiBuilder(Uri imageUri) {
        // The builder result comes back as REQUEST_CREATE_NEW_EMOJI.
        navigator.navigateToEmojiBuilder(this, imageUri, emojiSet, false, REQUEST_CREATE_NEW_EMOJI);
    }

    @Override public void setEmptyVisible(boolean visible) {
        // The empty view and the grid are shown one at a time.
        mEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        mEmojis.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    @Override public void emptyList() {
        mEmojis.setItems(new ArrayList<>(0));
    }

    @Override public String getName() {
        // Reads the name from the name row, not from emojiSet, so it reflects what the screen
        // shows.
        return mName.getDescription();
    }

    @Override public void showDeleteDialog() {
        new MaterialDialog.Builder(this).title(R.string.delete_confirm_title)
            .content(R.string.delete_confirm_content)
            .positiveText(R.string.yes)
            .onPositive((dialog, which) -> mPresenter.onDeleteConfirmed())
            .negativeText(R.string.cancel)
            .onNegative((dialog, which) -> dialog.dismiss())
            .show();
    }

    @Override public void finishWithResult() {
        // Returns RESULT_OK with the updated groups; callers read them with parseUpdatedGroups.
        setResult(RESULT_OK, createResponseIntent());
        finish();
    }

    private Intent createResponseIntent() {
        Intent intent = new Intent();
        if (updatedGroups == null) {
            updatedGroups = new ArrayList<>();
        }
        // Appends the set's current status; with no toggle and status 190 the result is [190].
        updatedGroups.add(emojiSet.getStatus());
        intent.putExtra(KEY_UPDATED_GROUPS, updatedGroups);
        return intent;
    }

    public static ArrayList<Integer> parseUpdatedGroups(Intent data) {
        // Gives null when the extra is absent.
        return data.getIntegerArrayListExtra(EmojiSetDetailActivity.KEY_UPDATED_GROUPS);
    }

    @Override public void animateEmojis() {

    }

    @Override public boolean isPublicChecked() {
        return mPublic.isToggleChecked();
    }

    @Override public void showCategory() {
        mCategory.setVisibility(View.VISIBLE);
    }

    @Override public void hideCategory() {
        mCategory.setVisibility(View.GONE);
    }

    @Override public void setCategory(String name) {
        mCategory.setDescription(name);
    }

    @Override public void showAddToPublicSetError() {
        showError(getString(R.string.emoji_can_be_added_only_to_private_set));
    }

    @Override public void showAddToFullError(int maxEmojiCount) {
        showError(getString(R.string.set_can_contain_max_x_emojis, maxEmojiCount));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("REQUEST %d RESULT %d", requestCode, resultCode);
        // picked from the gallery
        if (requestCode == REQUEST_CODE_SELECT_IMAGE_VIDEO && resultCode == RESULT_OK) {
            // Only the first picked item is used.
            mPresenter.onPhotoSelected(Matisse.obtainResult(data).get(0));
        }
        // taken with the camera
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Uses the file name the base class keeps for the camera capture.
            mPresenter.onPhotoSelected(photoFileName);
        }
        // Each check is a separate if; creation and edit results both trigger a reload through
        // onNewEmojiCreated.
        if (requestCode == REQUEST_CREATE_NEW_EMOJI && resultCode == RESULT_OK) {
            // NEW CREATED
            mPresenter.onNewEmojiCreated();
        }
        if (requestCode == REQUEST_EDIT_EMOJI && resultCode == RESULT_OK) {
            // EDIT CREATED
            mPresenter.onNewEmojiCreated();
        }
    }
}
