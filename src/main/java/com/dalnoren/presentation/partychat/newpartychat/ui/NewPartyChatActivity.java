/*
 * Screen for creating a party chat: the user edits a title, picks a radius with a seek bar,
 * optionally sets a photo, and taps create. The activity implements NewPartyChatView and forwards
 * clicks to NewPartyChatPresenter, which calls back into it for dialogs, pickers, progress and
 * errors. Injection happens in initializeInjector, but views are bound and the presenter attached
 * only in onUserSessionStarted. Creation first passes the fine location permission check through
 * the permissions dispatcher. On success, the created chat goes back to the caller as the activity
 * result.
 */
package com.dalnoren.presentation.partychat.newpartychat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatComponent;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatModule;
import com.dalnoren.presentation.partychat.newpartychat.presenter.NewPartyChatPresenter;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentSelectorAdapter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NewPartyChatActivity extends AttachmentProviderActivity implements NewPartyChatView {

    @Inject
    NewPartyChatPresenter presenter;

    /**
     * Kept so the subcomponent built in initializeInjector lives as long as the activity.
     */
    NewPartyChatComponent component;

    @BindString(R.string.newpartychat_name_dialog_hint)
    String nameHint;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.radius)
    SeekBar radius;
    @BindView(R.id.photo)
    CircularImageView photo;
    @BindView(R.id.radius_value)
    TextView radiusTextView;

    /**
     * Radius sent with the create request; it stays 50 until the seek bar moves.
     */
    private int radiusValue = 50;
    private Uri photoUri;

    @NotNull
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, NewPartyChatActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound later in initializeView, after the user session starts, not here.
        setContentView(R.layout.activity_newpartychat);
    }


    @Override
    protected com.dalnoren.domain.entity.Thread getThread() {
        return null;
    }

    @Override
    protected void initializeInjector() {
        // Extends the authenticated component with this activity's modules; inject then fills
        // presenter.
        component = getAuthenticatedComponent()
                .plus(new ActivityModule(this), new NewPartyChatModule());
        component.inject(this);
    }

    private void initializeView() {
        // Binding happens here rather than in onCreate, so bound fields stay null until
        // onUserSessionStarted runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final String name = getAuthenticatedComponent().authenticated().getAuthenticatedUser().getFirstName();
        // Prefills the title by formatting the user's first name into the prefill string resource.
        title.setText(getResources().getString(R.string.newpartychat_name_dialog_prefill, name));

        // Shows the starting 50 before the seek bar reports any progress.
        radiusTextView.setText(getResources().getString(R.string.meters, radiusValue));
        radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar starts at zero; the radius has a 50 m minimum
                radiusValue = progress + 50;
                // For progress 150 the radius becomes 200, and the label is formatted with 200.
                radiusTextView.setText(getResources().getString(R.string.meters, radiusValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onUserSessionStarted() {
        initializeView();
        // attach comes after binding, so presenter calls into the view find bound widgets.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // presenter is only set by injection, so it can still be null here.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_newpartychat, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Creation is not started directly; the presenter first asks the view for the location
            // permission check.
            case R.id.action_create:
                presenter.createClicked();
                break;
        }
        // Both handled items still fall through, so the superclass result is returned for every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.title)
    void onTitleClicked() {
        // The dialog requires 2 to 128 characters and marks out-of-range input with the warning
        // colour. It starts from the current title and writes the accepted text back into the
        // title view.
        new MaterialDialog.Builder(this)
                .title(R.string.newpartychat_name_dialog_title)
                .inputRangeRes(2, 128, R.color.warning_red)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(nameHint, title.getText(), (dialog1, input) -> {
                    title.setText(input);
                })
                .show();
    }

    @OnClick({R.id.photo, R.id.set_photo})
    void onSetPhotoClicked() {
        presenter.setPhoto();
    }

    @DebugLog
    @Override
    public void setPhoto(final Uri photoUri) {
        Glide
                .with(this)
                .load(photoUri)
                .centerCrop()
                .into(photo);
    }

    /**
     * Runs only once fine location permission is granted. The dispatcher calls it directly when
     * the permission is already held, or after a grant from onRequestPermissionsResult.
     */
    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    public void _checkCreate() {
        presenter.create();
    }

    @Override
    public void checkLocation() {
        // Either runs _checkCreate at once or asks the user for the permission first.
        NewPartyChatActivityPermissionsDispatcher._checkCreateWithCheck(this);
    }

    @Override
    public int getRadius() {
        return radiusValue;
    }

    @Override
    public void navigateToThread(final LocationChat locationChat) {
        final Intent intent = new Intent();
        // The caller reads the created chat from the "data" extra of the RESULT_OK intent.
        intent.putExtra("data", locationChat);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on, so a grant for create's request code resumes _checkCreate.
        NewPartyChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void selectCameraOrGallery() {
        final List<AttachmentItem> items = new ArrayList<>();
        // Item order sets the click index: 0 is gallery and 1 is camera, matching the switch
        // below.
        items.add(new AttachmentItem(getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
        items.add(new AttachmentItem(getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));

        final DialogPlus dialog = DialogPlus
                .newDialog(this)
                .setContentHolder(new GridHolder(3))
                .setAdapter(new AttachmentSelectorAdapter(this, items))
                .setCancelable(true)
                .setHeader(R.layout.dialog_grid_select_header)
                .setFooter(R.layout.dialog_grid_select_footer)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    // Dismissed before forwarding, so the picker or camera opens without the
                    // dialog behind it.
                    dialog1.dismiss();

                    switch (position) {
                        case 0:
                            presenter.onGallerySelected();
                            break;
                        case 1:
                            presenter.onCameraSelected();
                            break;
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void getImageFromCamera(final Uri into) {
        // Remembered because, for camera captures, onActivityResult passes this field to the
        // presenter, not the result intent.
        photoUri = into;
        showCameraForPhoto(photoUri);
    }

    @Override
    public String getTitleText() {
        // String.valueOf turns the CharSequence into text; the title view's current text is what
        // the create request uses.
        return String.valueOf(title.getText());
    }

    @Override
    public void getImageFromGallery() {
        // Allows JPEG, PNG and BMP, with one item at most.
        showImageVideoPicker(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), 1);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            presenter.onPhotoSelected(photoUri);
        } else if (requestCode == REQUEST_CODE_SELECT_IMAGE_VIDEO
                && resultCode == Activity.RESULT_OK) {
            // Only the first URI is used, since the gallery picker was opened with a limit of one.
            photoUri = Matisse.obtainResult(data).get(0);
            presenter.onPhotoSelected(photoUri);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
