/*
 * Application subclass that, in the main process only, builds the Dagger application component,
 * starts debugging and crash-reporting tools, and creates the app-wide observables that screens
 * reach through its getters. It also holds process-wide UI state: the active thread id, the
 * dashboard and in-app flags, and weakly held lists of loaded threads and locations that may be
 * gone when read. Fragment transactions can be queued per activity class and are replayed by
 * commitPendingFragments when an instance of that exact class is recreated from saved state. None
 * of this state is synchronized.
 */
package com.dalnoren.presentation.shared;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.internal.di.components.ApplicationComponent;
import com.dalnoren.presentation.shared.internal.di.components.DaggerApplicationComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule;
import com.dalnoren.presentation.shared.observables.BaseObservable;
import com.dalnoren.presentation.shared.observables.ReadStatusObservable;
import com.dalnoren.presentation.shared.observables.ThreadObservable;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AndroidApplication extends MultiDexApplication {

  /**
   * Built once in onCreate by initializeInjector; stays null in LeakCanary's analyzer process
   * because onCreate returns before reaching it.
   */
  private ApplicationComponent applicationComponent;
  private ReadStatusObservable readStatusObservable;
  private ThreadObservable threadObservable;
  private BaseObservable<LocationChat> locationChatObservable;
  private BaseObservable<User> userObservable;
  private boolean onDashboard;
  private boolean inApp = false;

  /**
   * Weak, so a list survives only while some other object holds it; once collected,
   * getLoadedThreads returns null.
   */
  private WeakReference<List<ThreadItem>> loadedThreads;
  private WeakReference<List<LocationChat>> loadedLocations;

  private String activeThreadUuid;

  private static final String TWITTER_KEY="YOUR_TWITTER_KEY";
  private static final String TWITTER_SECRET="YOUR_TWITTER_SECRET";

  /**
   * Created lazily by getHoldersForClass. Keys are exact activity classes, so a subclass instance
   * never matches its parent's queue, and each list keeps the order in which transactions were
   * queued.
   */
  private Map<Class<? extends BaseActivity>, List<FragmentTransactionHolder>> mFragmentHolders;

  @Override public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);

        // Runs first so the component exists before the other steps; building it also registers
        // the network receiver.
        this.initializeInjector();
        this.initializeTimber();
        this.initializeStetho();
        this.overlayDebug();
        // The observable getters return null until this step has run.
        this.initializeObservables();
        this.initializeCrashlytics();
        this.initializeRxJava();

        Timber.d("Starting app ...");
    }


  private void initializeRxJava(){
      // errors that reach the global handler are dropped
      RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
  }

    /**
     * Registers the connectivity receiver against the application and returns it so
     * ApplicationModule can provide it.
     */
    private ConnectionBroadcastReceiver initializeNetworkReceiver() {
        return ConnectionBroadcastReceiver.registerReceiver(this);
    }

  private void initializeObservables(){
      readStatusObservable = new ReadStatusObservable();
      threadObservable = new ThreadObservable();
      locationChatObservable = new BaseObservable<>();
      userObservable = new BaseObservable<>();
  }

  /**
   * Runs before onCreate, installing the secondary dex files before any class in them is loaded.
   */
  @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
  }

  private void initializeTimber() {
  }

  /**
   * Passes this application and the freshly registered receiver into ApplicationModule, so the
   * component's bindings share that one receiver instance.
   */
  private void initializeInjector() {
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this, this.initializeNetworkReceiver()))
                .build();
  }

  private void initializeStetho() {
        Stetho.initializeWithDefaults(this);
  }

  private void initializeCrashlytics() {
      Fabric.with(this, new Crashlytics());
  }

  private void overlayDebug() {
  }

  public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
  }

  public ReadStatusObservable getReadStatusObservable() {
      return this.readStatusObservable;
  }

    public ThreadObservable getThreadObservable() {
        return this.threadObservable;
    }

    public BaseObservable<LocationChat> getLocationChatObservable() {
        return locationChatObservable;
    }

    public BaseObservable<User> getUserObservable() {
        return userObservable;
    }

    /**
     * Holds only the id; nothing here checks that it names a known thread, and null is accepted.
     */
    public void setActiveThread(String uuid) {
        this.activeThreadUuid = uuid;
    }

    public String getActiveThreadUuid() {
        return activeThreadUuid;
    }

    public boolean isOnDashboard() {
        return onDashboard;
    }

    public void setOnDashboard(boolean onDashboard) {
        this.onDashboard = onDashboard;
    }

    /**
     * Return inApp state
     */
    public boolean isInApp() {
        return inApp;
    }

    /**
     * Set whether we are in app
     */
    public void setInApp(boolean inApp) {
        this.inApp = inApp;
    }

    /**
     * Replays queued transactions in insertion order, only when the activity is being recreated
     * (savedInstanceState is non-null) and only for its exact class. The holders are removed from
     * the map on replay, so later recreations do not replay them again. Operation codes other than
     * the two handled are skipped.
     */
    public void commitPendingFragments(BaseActivity activity, Bundle savedInstanceState) {
        // When the activity is starting fresh (null bundle), the queued holders stay in the map
        // untouched and replay on a later recreation of that class. Example: two
        // addFragmentToAddTransaction calls for one class, then that activity is recreated: both
        // fragments are added in queue order and the class's entry is removed.
        if (savedInstanceState != null && (mFragmentHolders != null)&&mFragmentHolders.containsKey(activity.getClass())) {
            List<FragmentTransactionHolder> holders = mFragmentHolders.remove(activity.getClass());
            for (FragmentTransactionHolder holder : holders) {
                // 162 = replace, 242 = add
                switch (holder.getOperation()) {
                    case 162:
                        activity.replaceFragment(holder.getContainerViewId(), holder.getFragment(), holder.getTag());
                        break;
                    case 242:
                        activity.addFragment(holder.getContainerViewId(), holder.getFragment(), holder.getTag());
                        break;
                }
            }
        }
    }

    public void addFragmentToAddTransaction(Class<? extends BaseActivity> activityClass, int containerViewId, Fragment fragment, String tag) {
        this.addFragmentTransaction(activityClass, containerViewId, fragment, tag, 242);
    }

    public void addFragmentToReplaceTransaction(Class<? extends BaseActivity> activityClass, int containerViewId, Fragment fragment, String tag) {
        this.addFragmentTransaction(activityClass, containerViewId, fragment, tag, 162);
    }

    /**
     * Appends to the class's list, which getHoldersForClass creates on first use.
     */
    private void addFragmentTransaction(Class<? extends BaseActivity> activityClass, int containerViewId, Fragment fragment, String tag, int operation) {
        List<FragmentTransactionHolder> holders = getHoldersForClass(activityClass);
        holders.add(new FragmentTransactionHolder(containerViewId, fragment, tag, operation));
    }

    /**
     * Returns the live list stored in the map, so additions made by the caller go straight into
     * the queue without another put.
     */
    private List<FragmentTransactionHolder> getHoldersForClass(Class<? extends BaseActivity> activityClass) {
        if (mFragmentHolders == null) {
            mFragmentHolders = new HashMap<>();
        }

        List<FragmentTransactionHolder> holders = mFragmentHolders.get(activityClass);
        if (holders == null) {
            holders = new ArrayList<>();
            mFragmentHolders.put(activityClass, holders);
        }

        return holders;
    }

    /**
     * Stores only a weak reference; the caller must keep its own reference for the list to stay
     * readable.
     */
    public void setLoadedThreads(List<ThreadItem> threads) {
        this.loadedThreads = new WeakReference<>(threads);
    }

    public @Nullable
    List<LocationChat> getLoadedLocations() {
        // Null both when nothing was ever set and when the list has been collected.
        return loadedLocations == null ? null : loadedLocations.get();
    }

    public void setLoadedLocations(List<LocationChat> threads) {
        this.loadedLocations = new WeakReference<>(threads);
    }

    public @Nullable List<ThreadItem> getLoadedThreads() {
        return loadedThreads == null ? null : loadedThreads.get();
    }
}
