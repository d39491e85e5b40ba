package com.dalnoren.presentation.celebrityrequest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.celebrityrequest.injection.DaggerCelebrityRequestComponent;
import com.dalnoren.presentation.celebrityrequest.presenter.CelebrityRequestPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;

import javax.inject.Inject;

/**
 * Lets the user ask for emoji sets of a celebrity. The screen closes once the request is sent.
 */
public class CelebrityRequestActivity extends AuthenticatedActivity implements CelebrityRequestView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.request) EditText request;

    @Inject CelebrityRequestPresenter presenter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CelebrityRequestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity_request);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(R.string.celebrity_request_title);
        }
    }

    @Override
    protected void initializeInjector() {
        DaggerCelebrityRequestComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.send_message)
    void onSendClicked() {
        presenter.sendClicked(request.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
