/*
 * Hosts the screen for creating an emoji set and acts as NewEmojiSetView for NewEmojiSetPresenter,
 * forwarding clicks and the public switch to it and drawing what it asks for. The injection
 * component is built from the authenticated component and injects the presenter; views are bound,
 * the switch listener attached and the presenter handed this view only once the user session
 * starts. The screen ends either with RESULT_OK and the created set under EMOJI_SET, or with
 * RESULT_CANCELED from the back button. Resume, pause and destroy are passed on to the presenter.
 */
package com.dalnoren.presentation.emojiset.newemojiset.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojiset.newemojiset.injection.DaggerNewEmojiSetComponent;
import com.dalnoren.presentation.emojiset.newemojiset.injection.NewEmojiSetComponent;
import com.dalnoren.presentation.emojiset.newemojiset.presenter.NewEmojiSetPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;

import javax.inject.Inject;

public class NewEmojiSetActivity extends AuthenticatedActivity implements NewEmojiSetView, HasComponent<NewEmojiSetComponent> {

    /**
     * Extra key under which callers read the created EmojiSet from the returned Intent.
     */
    public static final String EMOJI_SET = "emoji_set_result";

    @BindView(R.id.emoji_set_name)
    ListItem mName;
    @BindView(R.id.emoji_set_public)
    ListItem mPublic;
    @BindView(R.id.emoji_set_category)
    ListItem mCategory;
    @BindView(R.id.emoji_set_price)
    ListItem mPrice;
    @BindView(R.id.save_button)
    Button mSave;
    @Inject
    NewEmojiSetPresenter mPresenter;

    private NewEmojiSetComponent component;
    private int selectedIndex;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewEmojiSetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_emoji_set);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers destruction before injection has assigned mPresenter.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    protected void initializeInjector() {
        // The component depends on the authenticated component, so the authenticated component
        // must already exist when this runs.
        component = DaggerNewEmojiSetComponent.builder().authenticatedComponent(getAuthenticatedComponent()).build();
        component.inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Binding must come first because mPublic stays null until bound and initializeListener
        // uses it; the view is handed to the presenter last, once every field it may touch is set.
        ButterKnife.bind(this);
        initializeListener();
        mPresenter.setView(this);
    }

    private void initializeListener() {
        // Every change of the public switch, on or off, reaches the presenter, which opens the
        // category picker or hides the category row.
        mPublic.setToggleOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.onPublicChanged(isChecked));
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @OnClick(R.id.emoji_set_name)
    public void onNameClicked() {
        mPresenter.onNameClicked();
    }

    @OnClick(R.id.emoji_set_category)
    public void onCategoryClicked() {
        mPresenter.onCategoryClicked();
    }

    @Override
    public void showNameInputDialog() {
        // The typed text goes to the presenter, which writes it into the name row and enables
        // Save.
        showInputDialog(getString(R.string.name_hint), getString(R.string.hint_enter_name), null,
                (dialog, input) -> mPresenter.onNameSaved(input));
    }

    @Override
    public void setName(String name) {
        mName.setDescription(name);
    }

    @Override
    public void setPrice(String price) {
        mPrice.setDescription(price);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        mSave.setEnabled(enabled);
    }

    @Override
    public void finishWithResult(EmojiSet entity) {
        final Intent returnIntent = new Intent();
        // putExtra accepts the set only because EmojiSet is Parcelable or Serializable, so the
        // whole object travels in the result Intent.
        returnIntent.putExtra(EMOJI_SET, entity);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showCategoryInputDialog(int categoryCheckedPosition, String[] categories) {
        // Reuses the dialog_price layout: its list with id prices holds the category names, and OK
        // reports that list's checked position, which is -1 when nothing is checked and is then
        // ignored by the presenter. Touching outside does not dismiss the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_price, false)
                .positiveText(android.R.string.ok)
                .onPositive((dialog1, which) -> {
                    ListView prices = (ListView) dialog1.getCustomView().findViewById(R.id.prices);
                    mPresenter.onCategorySaved(prices.getCheckedItemPosition());
                })
                .canceledOnTouchOutside(false)
                .build();
        View view = dialog.getCustomView();
        // The dialog is shown only when its custom view exists; otherwise nothing appears.
        if (view != null) {
            TextView title = (TextView) dialog.getCustomView().findViewById(R.id.toolbar_title);
            ListView priceList = (ListView) dialog.getCustomView().findViewById(R.id.prices);
            title.setText(getString(R.string.category));
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.item_dialog_list, R.id.choosable_item, categories);
            priceList.setAdapter(adapter);
            // Pre-selects the stored index, 0 unless a category was saved before.
            priceList.setItemChecked(categoryCheckedPosition, true);
            // Each row click marks that row checked so the OK handler reads it.
            priceList.setOnItemClickListener((parent, view1, position, id) -> priceList.setItemChecked(position, true));
            dialog.show();
        }
    }

    @OnClick(R.id.save_button)
    public void onSaveClicked() {
        // The name is read back from the name row's description and the public state from its
        // switch.
        mPresenter.onSaveClicked(mName.getDescription(), mPublic.isToggleChecked());
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        cancel();
    }

    private void cancel() {
        final Intent returnIntent = new Intent();
        // An empty Intent is still attached to the cancel result.
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void showCategory() {
        mCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCategory() {
        mCategory.setVisibility(View.GONE);
    }

    @Override
    public void setCategory(String name) {
        mCategory.setDescription(name);
    }

    @Override
    public NewEmojiSetComponent getComponent() {
        return component;
    }
}
