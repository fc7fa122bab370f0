package app.di;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * Each get() builds a new format from the current system settings, so a changed date pattern shows
 * up on the next call.
 */
public final class DateFormatFactory implements h.b.c<SimpleDateFormat> {
  private final ServicesModule module;

  private final k.a.a<Context> contextProvider;

  public DateFormatFactory(ServicesModule module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DateFormatFactory create(ServicesModule module, k.a.a<Context> contextProvider) {
    return new DateFormatFactory(module, contextProvider);
  }

  public static SimpleDateFormat proxyProvide(ServicesModule instance,
      k.a.a<Context> contextProvider) {
    return provideChecked(instance, contextProvider.get());
  }

  public static SimpleDateFormat provideChecked(ServicesModule instance, Context context) {
    return h.b.f_2.a(instance.provideDateFormat(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SimpleDateFormat get() {
    return proxyProvide(module, contextProvider);
  }
}
