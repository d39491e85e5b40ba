/*
 * Runs the screen where the user edits a profile: name, nickname, phone, email, bio, gender and
 * avatar. Every click is forwarded to ProfileEditPresenter, which reads the fields through the
 * getters here and changes them through the setters such as setName, setNick and setGender. Once a
 * user session starts, the presenter is attached and fills the layout through setUser. The user
 * field survives recreation through Icepick. Picking an avatar goes through a permission
 * dispatcher before a chooser is launched. Leaving with an edited user returns it in the result
 * intent under KEY_USER.
 */
package com.dalnoren.presentation.profile.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardModule;
import com.dalnoren.presentation.profile.presenter.ProfileEditPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.components.InThreadComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class ProfileEditActivity extends AuthenticatedActivity implements ProfileEditView {

    /**
     * back() stores the edited user under this extra key and getUser reads it back, so both sides
     * depend on the same key.
     */
    private static final String KEY_USER = "USER";

    /**
     * These are the codes exchanged with the presenter, and index i pairs with mGenderNames[i], so
     * the two arrays must keep the same order: male, female, other.
     */
    private static String[] GENDER_CODES = new String[] {"male", "female", "other"};

    @BindView(R.id.avatar) ImageView mAvatar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.nick) TextView mNick;
    @BindView(R.id.phone_number) ListItem mPhone;
    @BindView(R.id.email) ListItem mEmail;
    @BindView(R.id.bio) ListItem mBio;
    @BindView(R.id.gender) ListItem mGender;
    @BindView(R.id.save) Button mSave;

    @Inject ProfileEditPresenter mPresenter;

    /**
     * Holds the last user passed to setUser. It is kept across recreation by the Icepick calls and
     * returned by getProfileUser.
     */
    @State User user;

    /**
     * Callers that start this screen for a result can read the edited user from the result with
     * getUser.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    /**
     * Holds the localised labels shown in the gender row and dialog, indexed like GENDER_CODES.
     */
    private String[] mGenderNames;
    private RequestManager glideManager;
    /**
     * Is true while the nick view shows the placeholder hint rather than a real nickname.
     * getNickname and showEditNickDialog then treat the nick as empty instead of reading the hint
     * text.
     */
    private boolean mNickIsHint;

    //region ActivityLifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);

        // setUser and setProfileImage use this Glide manager, tied to this activity, to load the
        // avatar.
        glideManager = Glide.with(this);
        ButterKnife.bind(this);

        // The labels are filled in the same order as GENDER_CODES. The lookup helpers match
        // positions 0 and 1 and map everything else to 2.
        mGenderNames = new String[3];
        mGenderNames[0] = getString(R.string.male);
        mGenderNames[1] = getString(R.string.female);
        mGenderNames[2] = getString(R.string.other);

        // The restore returns early on a fresh start, where the bundle is null, so user is only
        // set here after recreation.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes user into outState so that onCreate can restore it when the activity is
        // recreated.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        // The persistable variant saves the same Icepick state, but only into the regular
        // outState.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void initializeInjector() {
        // Extends the authenticated component with activity and dashboard modules and injects
        // mPresenter, along with the base-class fields, into this activity.
        getInThreadComponent()
                .plus(new ActivityModule(this), new DashboardModule())
                .inject(this);

    }

    private InThreadComponent getInThreadComponent() {
        return getAuthenticatedComponent().plus(new InThreadModule(null));
    }


    @Override
    protected void onUserSessionStarted() {
        // Runs once a user session exists. The view is attached before initializeLayout, so the
        // presenter's calls such as setUser have a target.
        mPresenter.setView(this);
        mPresenter.initializeLayout();
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @Override protected void onResume() {
        super.onResume();
        // mPresenter is only set once injection has run, so lifecycle calls are skipped while it
        // is still null; the same guard appears in onPause and onDestroy.
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }
    //endregion

    //region interactions
    @OnClick(R.id.set_avatar_button) public void onSetAvatarClicked() {
        // Each click handler below only forwards to the presenter, which decides which dialog or
        // action follows.
        mPresenter.onSetAvatarClicked();
    }

    @OnClick(R.id.back_button) public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.save) public void onSaveClicked() {
        mPresenter.onSaveClicked();
    }

    @OnClick(R.id.name) public void onNameClicked() {
        mPresenter.onNameClicked();
    }

    @OnClick(R.id.nick) public void onNickClicked() {
        mPresenter.onNickClicked();
    }

    @OnClick(R.id.email) public void onEmailClicked() {
        mPresenter.onEmailClicked();
    }

    @OnClick(R.id.bio) public void onBioClicked() {
        mPresenter.onBioClicked();
    }

    @OnClick(R.id.gender) public void onGenderClicked() {
        mPresenter.onGenderClicked();
    }

    /**
     * Renders the whole profile from user. The nick is wrapped in quotes, so a nickname kit shows
     * as "kit". A null nickname shows the quoted hint and sets mNickIsHint. The email and bio rows
     * keep their previous text when the value is null. Gender shows the third label for null,
     * empty or unknown codes.
     */
    @Override
    public void setUser(User user) {
        this.user = user;
        mName.setText(user.getFirstName() + " " + user.getLastName());
        final String nickName = user.getNickname();
        mNickIsHint = nickName == null;
        mNick.setText("\""
                + (nickName == null ? getString(R.string.nick_hint) : user.getNickname())
                + "\"");
        mPhone.setDescription(user.getPhoneNumber());
        mGender.setDescription(mGenderNames[getGenderNamePosition(user.getGender())]);
        if (user.getEmail() != null) {
            mEmail.setDescription(user.getEmail());
        }
        if (user.getBio() != null) {
            mBio.setDescription(user.getBio());
        }

        // Loads the avatar from its URL with a centre crop and Glide's default caching, unlike
        // setProfileImage.
        glideManager.load(user.getAvatarUrl())
                .centerCrop()
                .into(mAvatar);
    }

    @Override public void back(User userEntity) {
        // A null user means there is nothing to return, so the normal back behaviour runs.
        // Otherwise the user goes back to the caller with RESULT_OK and the activity finishes.
        if (userEntity == null) {
            super.onBackPressed();
        } else {
            setResult(RESULT_OK, createResponseIntent(userEntity));
            finish();
        }
    }

    @Override
    public String getName() {
        // Returns whatever the name view shows: first and last name joined by a space after
        // setUser, or the text passed to setName.
        return mName.getText().toString();
    }

    @Override
    public String getEmail() {
        return mEmail.getDescription();
    }

    @Override
    public String getBio() {
        return mBio.getDescription();
    }

    @Override
    public String getGender() {
        // Maps the shown label back to its code. Any label other than the first two maps to
        // "other".
        return GENDER_CODES[getGenderCodePosition(mGender.getDescription())];
    }

    @Override
    public String getNickname() {
        // The hint text is never reported as a nickname.
        if (mNickIsHint) return "";
        final String nick = mNick.getText().toString().trim();
        // Strips the quotes added by setUser and setNick, so a view showing "kit" yields kit.
        return nick.substring(1, nick.length() - 1);
    }

    @Override
    public Intent getPickImageChooserIntent(Uri imageOutputUri) {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // Camera intents come first, then gallery intents.
        allIntents.addAll(MediaUtils.getCameraIntents(this, packageManager, imageOutputUri));
        allIntents.addAll(MediaUtils.getGalleryIntents(packageManager));

        // MediaUtils chooses one intent as the chooser's main target. It is removed from the list
        // so it is not offered twice, and the rest are passed as extra initial intents.
        Intent mainIntent = MediaUtils.pickIntent(allIntents);
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "");
        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher handle its own request code; it launches the chooser only if every
        // requested permission was granted.
        ProfileEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Only the dispatcher calls this, once storage and camera permissions are held. Request code
     * 200 is what onActivityResult later passes to the presenter.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    public void _startCamera(Intent chooserIntent) {
        startActivityForResult(chooserIntent, 200);
    }

    @Override
    public void startCamera(Intent chooserIntent) {
        // The presenter calls this entry point. It starts the chooser at once when permissions are
        // held, or asks for them and resumes in onRequestPermissionsResult.
        ProfileEditActivityPermissionsDispatcher._startCameraWithCheck(this, chooserIntent);
    }

    @DebugLog
    @Override
    public void setProfileImage(Uri cropImageUriResult) {
        // Caching is turned off, so each call reads the image at the URI afresh rather than a
        // cached copy.
        glideManager.load(cropImageUriResult)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(mAvatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("Request code: %d \nResult code: %d", requestCode, resultCode);

        // The presenter may throw FileNotFoundException while handling the result; the user then
        // sees a generic try-again error.
        try {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } catch (FileNotFoundException e) {
            showError(R.string.error_try_again);
        }
    }

    @Override
    public void showEditNameDialog() {
        // The name must be 2 to 100 characters, and out-of-range input is flagged in warning red.
        // The raw input goes to the presenter on confirm.
        new MaterialDialog.Builder(this)
                .title(R.string.name_hint)
                .inputRangeRes(2, 100, R.color.warning_red)
                .input(getString(R.string.enter_your_name), mName.getText(), (materialDialog, input) -> {
                    mPresenter.onNameSaved(input.toString());
                }).show();
    }

    @Override
    public void showEditNickDialog() {
        // Pre-fills the dialog with the nickname without its quotes, or with empty text while the
        // hint is shown.
        final String nickStr = mNick.getText().toString();
        final String currentNick = mNickIsHint ? "" : nickStr.substring(1, nickStr.length() - 1);
        // Unlike the name, the nick accepts an empty input, since its range is 0 to 100.
        new MaterialDialog.Builder(this)
                .title(R.string.nick_hint)
                .inputRangeRes(0, 100, R.color.warning_red)
                .input(getString(R.string.enter_your_nick), currentNick, (materialDialog, input) -> {
                    mPresenter.onNickSaved(input.toString());
                }).show();
    }

    @Override
    public void showEditEmailDialog() {
        // Because of alwaysCallInputCallback, the input callback runs on each change and acts as a
        // validator. It enables the positive button only for text matching Patterns.EMAIL_ADDRESS.
        // onPositive then reads the saved value from the edit text.
        new MaterialDialog.Builder(this)
                .title(R.string.email_hint)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .alwaysCallInputCallback()
                .input(getString(R.string.enter_your_email), mEmail.getDescription(), (materialDialog, input) -> {
                    final boolean valid = Patterns.EMAIL_ADDRESS.matcher(input).matches();
                    if (valid) {
                        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    } else {
                        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                    }
                })
                .onPositive((materialDialog, which) -> {
                    mPresenter.onEmailSaved(materialDialog.getInputEditText().getText().toString());
                })
                .show();
    }

    @Override
    public void setEmail(String newEmail) {
        mEmail.setDescription(newEmail);
    }

    @Override
    public void setNick(String newNick) {
        mNickIsHint = false;
        mNick.setText("\"" + newNick + "\"");
    }

    @Override
    public void setName(String newName) {
        mName.setText(newName);
    }

    @Override
    public void setSaveEnabled() {
        mSave.setEnabled(true);
    }

    @Override
    public void showEditBioDialog() {
        // The input callback does nothing. The bio is read from the edit text only on confirm,
        // with surrounding whitespace trimmed.
        new MaterialDialog.Builder(this)
                .title(R.string.bio)
                .inputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .alwaysCallInputCallback()
                .input(getString(R.string.enter_your_bio), mBio.getDescription(), (materialDialog, input) -> {
                })
                .onPositive((MaterialDialog materialDialog, DialogAction which) -> {
                    mPresenter.onBioSaved(materialDialog.getInputEditText().getText().toString().trim());
                })
                .show();
    }

    @Override
    public void showEditGenderDialog() {

        // The dialog uses a list layout. On confirm, the checked row's index is mapped through
        // GENDER_CODES, which relies on the row order matching mGenderNames.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_price, false)
                .positiveText(android.R.string.ok)
                .onPositive((materialDialog, which) -> {
                    final ListView genders = (ListView) materialDialog.getCustomView().findViewById(R.id.prices);
                    mPresenter.onGenderSaved(GENDER_CODES[genders.getCheckedItemPosition()]);
                }).canceledOnTouchOutside(false)
                .build();

        // If the dialog has no custom view, it is built but never shown.
        final View customView = dialog.getCustomView();
        if (customView != null) {
            final TextView title = (TextView) dialog.getCustomView()
                    .findViewById(R.id.toolbar_title);
            final ListView genderList = (ListView) dialog.getCustomView().findViewById(R.id.prices);
            title.setText(getString(R.string.gender));

            // Pre-checks the row for the current label. For example, "other" or any unknown text
            // checks the third row.
            final int selectedPosition = getGenderCodePosition(mGender.getDescription());

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, R.layout.item_dialog_list, R.id.choosable_item, mGenderNames);
            genderList.setAdapter(adapter);
            genderList.setItemChecked(selectedPosition, true);
            // Clicking a row only checks it; the choice takes effect when the positive button is
            // pressed.
            genderList.setOnItemClickListener(
                    (adapterView, itemView, position, id) -> genderList.setItemChecked(position, true)
            );

            dialog.show();
        }
    }

    @Override
    public void setBio(String newBio) {
        mBio.setDescription(newBio);
    }

    @Override
    public void setGender(String gender) {
        // Null or unknown codes display as the third label.
        mGender.setDescription(mGenderNames[getGenderNamePosition(gender)]);
    }

    @Override
    public User getProfileUser() {
        return user;
    }
    //endregion

    //region helpers
    private int getGenderNamePosition(String genderCode) {
        // Maps a code to an index: "male" gives 0, "female" gives 1, and anything else, including
        // null or empty, gives 2.
        if (genderCode != null && !genderCode.isEmpty()) {
            if (genderCode.equals(GENDER_CODES[0])) return 0;
            if (genderCode.equals(GENDER_CODES[1])) return 1;
        }
        return 2;
    }

    private int getGenderCodePosition(String genderName) {
        // Maps a label to an index by comparing against the localised labels; unmatched text gives
        // 2.
        if (genderName != null && !genderName.isEmpty()) {
            if (genderName.equals(mGenderNames[0])) return 0;
            if (genderName.equals(mGenderNames[1])) return 1;
        }
        return 2;
    }

    private Intent createResponseIntent(User user) {
        Intent intent = new Intent();
        // getUser reads this extra back with getSerializableExtra.
        intent.putExtra(KEY_USER, user);
        return intent;
    }

    public static User getUser(Intent data) {
        // Returns null when the result intent carries no user extra.
        return (User) data.getSerializableExtra(KEY_USER);
    }

    //endregion
}
