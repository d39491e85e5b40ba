/*
 * Screen where the user names a help finder chat, picks its radius and creates it from the
 * toolbar. Injection, view binding and attaching the presenter wait for onUserSessionStarted, so
 * the presenter and view fields stay null until it runs. The create action calls the presenter,
 * which calls back checkLocation. The permissions dispatcher then calls _checkCreate, either at
 * once or after fine location is granted, and the presenter reads the title and radius from this
 * view. On success the chat goes back to the caller as the "data" extra with RESULT_OK, and the
 * screen finishes.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderComponent;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderModule;
import com.dalnoren.presentation.helpfinder.newhelpfinder.presenter.NewHelpFinderPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NewHelpFinderActivity extends AuthenticatedActivity implements NewHelpFinderView {

    @Inject
    NewHelpFinderPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.radius)
    SeekBar radius;
    @BindView(R.id.radius_value)
    TextView radiusTextView;

    /**
     * Radius in meters, starting at 50. The seek bar progress is added to a base of 50, so
     * progress 0 gives 50 and progress 150 gives 200.
     */
    private int radiusValue = 50;

    private NewHelpFinderComponent component;

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @NotNull
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, NewHelpFinderActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newhelpfinder);
    }

    /**
     * Order matters here. The presenter must be injected before attach is called on it, and the
     * views must be bound before attach, because the presenter calls back into them.
     */
    @Override
    protected void onUserSessionStarted() {
        initializeInjector();
        initializeView();
        presenter.attach(this);
    }

    @Override
    protected void initializeInjector() {
        // Builds the activity-scoped subcomponent from the authenticated component. It then
        // injects the presenter and the inherited fields into this activity.
        this.component = getAuthenticatedComponent().plus(new ActivityModule(this),
                new NewHelpFinderModule());
        this.component.inject(this);
    }

    private void initializeView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The title starts with a prefilled name, which the user can change through the dialog in
        // onTitleClicked.
        title.setText(getResources().getString(R.string.newhelpfinder_name_dialog_prefill));
        radiusTextView.setText(getResources().getString(R.string.meters, radiusValue));
        radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset of 50 makes 50 the smallest radius. The label is refreshed on every
                // change, whether the user or code moved the bar.
                radiusValue = progress + 50;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_newhelpfinder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_create:
                presenter.create();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.title)
    void onTitleClicked() {
        // The dialog accepts 2 to 128 characters and uses warning_red to flag input outside that
        // range. It writes the accepted text back to the title view, which getTitleText reads
        // later.
        new MaterialDialog.Builder(this)
                .title(R.string.newhelpfinder_name_dialog_title)
                .inputRangeRes(2, 128, R.color.warning_red)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", title.getText(), (dialog, input) ->
                        title.setText(input))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if the activity is destroyed before onUserSessionStarted has run;
        // in that case detach is skipped.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void checkLocation() {
        // Calls _checkCreate at once when fine location is already granted. Otherwise it shows the
        // system prompt and continues from onRequestPermissionsResult.
        NewHelpFinderActivityPermissionsDispatcher._checkCreateWithCheck(this);
    }

    @Override
    public void navigateToHelpFinder(LocationChat locationChat) {
        Intent intent = new Intent();
        // The chat is returned under the key "data", so LocationChat must be a type that
        // Intent.putExtra accepts.
        intent.putExtra("data", locationChat);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getRadius() {
        return radiusValue;
    }

    @Override
    public String getTitleText() {
        return String.valueOf(title.getText());
    }

    /**
     * The dispatcher calls this only once ACCESS_FINE_LOCATION is held. It hands control back to
     * the presenter to read the location.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void _checkCreate() {
        presenter.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which matches its request code and continues the
        // create flow only when every permission was granted. A denial leaves the screen as it is.
        NewHelpFinderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }
}
