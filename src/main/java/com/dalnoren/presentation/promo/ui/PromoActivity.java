package com.dalnoren.presentation.promo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.promo.injection.DaggerPromoComponent;
import com.dalnoren.presentation.promo.presenter.PromoPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;

import javax.inject.Inject;

/**
 * Lets the user enter a promo code and apply it. Confirm stays disabled until the presenter
 * accepts the length of the code.
 */
public class PromoActivity extends AuthenticatedActivity implements PromoView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.promo_code) EditText code;
    @BindView(R.id.confirm) Button confirm;

    @Inject PromoPresenter mPresenter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PromoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(R.string.promo_title);
        }
        confirm.setEnabled(false);
    }

    @Override
    protected void initializeInjector() {
        DaggerPromoComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        mPresenter.setView(this);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.setPromoCode(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPresenter.setPromoCode(code.getText());
    }

    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        mPresenter.confirm(code.getText().toString().trim());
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
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void emptyCode() {
        code.setText("");
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        confirm.setEnabled(enabled);
    }
}
