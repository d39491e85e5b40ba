/*
 * Watches Android connectivity broadcasts and tells registered listeners only when the connected
 * flag flips. The constructor snapshots the current state. onReceive recomputes the state for each
 * connectivity action and compares it with the snapshot. notifyListeners passes the new value to
 * listeners in the order they were added. registerReceiver builds a receiver and registers it with
 * the context for that action in one step.
 */
package com.dalnoren.data.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectionBroadcastReceiver extends BroadcastReceiver
{

    private List<OnNetworkStateChangeListener> mListeners;
    /**
     * Last known connected flag; seeded in the constructor so a first broadcast that reports the
     * same state does not fire listeners.
     */
    private boolean mLastState;

    public ConnectionBroadcastReceiver(Context context)
    {
        this.mLastState = isConnected(context);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean currentState = isConnected(context);
            // Example: last state false, broadcast arrives with the network up, true != false, so
            // the state becomes true and listeners get true once. Further broadcasts while still
            // up change nothing.
            if (currentState != mLastState) {
                mLastState = currentState;
                notifyListeners(mLastState);
            }
        }
    }

    public boolean isConnected(Context context)
    {
        boolean connectionState = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Both a missing active network and a missing connectivity service count as
            // disconnected.
            connectionState = networkInfo != null && networkInfo.isConnected();
        }
        return connectionState;
    }

    public void addListener(OnNetworkStateChangeListener listener)
    {
        // The list is created on first use. Duplicates are not filtered, so a listener added twice
        // is called twice per change.
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }

    public boolean deleteListener(OnNetworkStateChangeListener listener)
    {
        // Returns false when no listener was ever added; List.remove drops only the first equal
        // entry.
        return mListeners != null && mListeners.remove(listener);

    }

    private void notifyListeners(boolean state)
    {
        if (mListeners != null && !mListeners.isEmpty()) {
            for (OnNetworkStateChangeListener listener : mListeners) {
                listener.onNetworkStateChanged(state);
            }
        }
    }

    public static ConnectionBroadcastReceiver registerReceiver(Context context)
    {
        ConnectionBroadcastReceiver receiver = new ConnectionBroadcastReceiver(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    public interface OnNetworkStateChangeListener
    {

        void onNetworkStateChanged(boolean connected);

    }

}
