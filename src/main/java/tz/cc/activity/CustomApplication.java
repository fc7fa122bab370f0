/*
 * Sets up the app process: multidex is enabled in attachBaseContext, then onCreate builds the
 * Dagger component once and injects the three dispatching injectors into this instance.
 * Activities, support fragments and broadcast receivers that inject themselves get their injector
 * through the three accessor methods, so those lookups depend on onCreate having completed. A
 * failure in either startup step is logged and not rethrown, and the injector fields then stay
 * unassigned.
 */
package tz.cc.activity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.DataModule;
import app.di.StoreModule;
import app.di.CurrencyRegistryModule;
import app.di.ServicesModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.support.HasSupportFragmentInjector;

import androidx.multidex.MultiDex;

import javax.inject.Inject;

import tz.cc.provider.CurrencyWidgetProvider;

public class CustomApplication  extends Application implements HasActivityInjector, HasSupportFragmentInjector, HasBroadcastReceiverInjector {

    private static final String TAG = CustomApplication.class.getSimpleName();

    /**
     * Package-private rather than private so that field injection and CustomApplicationInjectors,
     * in the same package, can assign them.
     */
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // MultiDex.install has to run here, before onCreate, so classes in secondary dex files
            // can load by the time the component is built.
            MultiDex.install(this);
        } catch (Exception ex) {
            Log.e(TAG, "onCreate", ex);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Each module is passed in explicitly; AppModule also receives this application and
            // the CurrencyWidgetProvider class.
            DaggerAppComponent.builder()
                    .appModule(new AppModule(this, CurrencyWidgetProvider.class))
                    .servicesModule(new ServicesModule())
                    .dataModule(new DataModule())
                    .storeModule(new StoreModule())
                    .currencyRegistryModule(new CurrencyRegistryModule())
                    .build().inject(this);
        } catch (Exception ex) {
            Log.e(TAG, "onCreate", ex);
        }
    }

    /**
     * dagger-android's AndroidInjection finds these dispatchers through the Has*Injector
     * interfaces when an activity, fragment or receiver injects itself.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }
}
