/*
 * Injection entry point that fills CustomApplication's dependencies through inject.
 */
package app.di;

import tz.cc.activity.CustomApplication;

public interface ApplicationInjector {

    void inject(CustomApplication app);

}
