package com.dalnoren.presentation.shared.reciever;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.dalnoren.presentation.shared.services.SendLocationService;

public class LocationWakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, SendLocationService.class);
        // Starts the service holding a wake lock; the service must call completeWakefulIntent to
        // release it.
        startWakefulService(context, serviceIntent);
    }

}
