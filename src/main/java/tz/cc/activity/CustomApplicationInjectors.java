/*
 * Static setters, one per field, that assign the dispatching injector fields of a
 * CustomApplication. They can reach those fields because the fields are package-private and this
 * class shares the package, which makes them a way to write the values read by the application's
 * injector accessors.
 */
package tz.cc.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class CustomApplicationInjectors {
    public static void setActivityInjector(CustomApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void setFragmentInjector(CustomApplication instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void setBroadcastReceiverInjector(CustomApplication instance, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }
}
