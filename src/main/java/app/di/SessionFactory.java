package app.di;

import android.content.Context;

import app.data.SessionStore;

/**
 * Each get() resolves the context again and returns a new SessionStore, named by the sessionFile
 * resource string.
 */
public final class SessionFactory implements h.b.c<SessionStore> {
  private final DataModule2 module;

  private final k.a.a<Context> contextProvider;

  public SessionFactory(DataModule2 module, k.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStore get() {
    return proxyProvideSessionStore(module, contextProvider);
  }

  public static SessionFactory create(DataModule2 module, k.a.a<Context> contextProvider) {
    return new SessionFactory(module, contextProvider);
  }

  public static SessionStore proxyProvideSessionStore(DataModule2 instance,
      k.a.a<Context> contextProvider) {
    return provideSessionStore(instance, contextProvider.get());
  }

  public static SessionStore provideSessionStore(DataModule2 instance, Context context) {
    return h.b.f_2.a(instance.provideSessionStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
