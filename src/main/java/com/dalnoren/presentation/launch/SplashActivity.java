package com.dalnoren.presentation.launch;

import android.os.Bundle;

import com.dalnoren.presentation.shared.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Forward to initialization
        navigator.navigateToInitialization(this, false);

        // Finished at once, so pressing back on the initialization screen does not land here.
        finish();
    }
}
