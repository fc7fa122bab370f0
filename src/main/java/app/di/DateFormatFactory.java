/*
 * Dagger factory for the SimpleDateFormat that ServicesModule.provideDateFormat builds from the
 * Context provider. That module method returns null when reading or building the format throws.
 * The checkNotNull in provideChecked turns such a failure into a NullPointerException with the
 * given message instead of handing null to the consumer. Each get call builds the format again.
 */
package app.di;

import android.content.Context;

import java.text.SimpleDateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DateFormatFactory implements Factory<SimpleDateFormat> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public DateFormatFactory(ServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DateFormatFactory create(ServicesModule module, Provider<Context> contextProvider) {
    return new DateFormatFactory(module, contextProvider);
  }

  public static SimpleDateFormat proxyProvide(ServicesModule instance,
      Provider<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static SimpleDateFormat provideChecked(ServicesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDateFormat(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SimpleDateFormat get() {
    return proxyProvide(module, contextProvider);
  }
}
