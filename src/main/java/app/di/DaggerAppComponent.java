/*
 * Builds the application-wide object graph and gives CustomApplication three dispatching injectors
 * that cover a widget provider, one activity and five fragments. builder() collects the modules,
 * and build() fills in defaults and insists on an AppModule. The constructor then runs initialize,
 * which wires the shared providers in dependency order. When one of the mapped Android classes is
 * injected, a fresh subcomponent builder is seeded and built. The subcomponent's inject then pulls
 * cached shared objects from this component's providers. For most classes it also creates a new
 * view-model factory or dependency holder for that single injection.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;

import at.tz.timetracker.fragment.InputManualRateDialogFragment;
import at.tz.timetracker.fragment.InputManualRateDialogFragmentSetter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import java.text.SimpleDateFormat;
import java.util.Map;

import app.viewmodel.factory.DateViewModelFactory;
import app.viewmodel.factory.DateViewModelFactoryMembers;
import app.viewmodel.factory.DateViewModelFactoryProvider;
import app.viewmodel.factory.ItemViewModelFactory;
import app.viewmodel.factory.ItemViewModelFactoryMembers;
import app.viewmodel.factory.ItemViewModelFactoryProvider;
import app.viewmodel.factory.ProductViewModelFactory;
import app.viewmodel.factory.ProductViewModelFactoryMembers;
import app.viewmodel.factory.ProductViewModelFactoryProvider;
import app.viewmodel.factory.RepositoryViewModelFactory;
import app.viewmodel.factory.RepositoryViewModelFactoryMembers;
import app.viewmodel.factory.RepositoryViewModelFactoryProvider;
import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import app.currency.CurrencyRegistry;
import app.billing.BillingApi;
import app.injection.currency.ConverterDependencies;
import app.injection.currency.ConverterDependenciesFactory;
import app.injection.currency.ConverterDependenciesInjector;

import tz.cc.activity.CustomApplication;
import tz.cc.activity.CustomApplicationInjectors;
import tz.cc.activity.MainActivity;
import tz.cc.activity.MainActivityBindings;
import app.data.ExchangeRateStore;
import app.data.SessionStore;
import app.data.store.SettingsStore;
import app.data.store.StringArrayHolder;
import app.data.store.StringArrayStore;
import tz.cc.fragments.AboutFragment;
import tz.cc.fragments.AboutFragmentSetter;
import tz.cc.fragments.MainFragment;
import tz.cc.fragments.MainFragmentSetter;
import tz.cc.fragments.SettingsFragment;
import tz.cc.fragments.SettingsFragmentSetter;
import tz.cc.fragments.SynchronizationFragment;
import tz.cc.provider.CurrencyWidgetProvider;
import tz.cc.provider.CurrencyWidgetProviderSetter;

/**
 * initialize, which only the constructor calls, assigns every provider field once. The
 * subcomponent implementations read those fields afterwards; they are inner classes, so they share
 * them with this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements ApplicationInjector {
  /**
   * The seven builder-provider fields hold anonymous Providers that return a new builder on each
   * get(), so no builder or seeded instance carries over from one injected object to the next.
   */
  private Provider<CurrencyWidgetProviderSubcomponent.Builder> currencyWidgetSubcomponentBuilderProvider;

  private Provider<SynchronizationFragmentSubcomponent.Builder>
      synchronizationFragmentSubcomponentBuilderProvider;

  private Provider<MainFragmentSubcomponent.Builder> mainFragmentSubcomponentBuilderProvider;

  private Provider<InputManualRateDialogSubcomponent.Builder>
      inputManualRateDialogSubcomponentBuilderProvider;

  private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<AboutFragmentSubcomponent.Builder> aboutFragmentSubcomponentBuilderProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  /**
   * contextProvider, and every field below it except transformerFactory and dataHelperFactory, is
   * wrapped in DoubleCheck.provider. Its object is created on the first successful get(), and the
   * same instance is returned after that.
   */
  private Provider<Context> contextProvider;

  /**
   * currencyRegistryProvider, like sessionStoreProvider and the two list-store providers, is read
   * only when the RateService is built in syncControllerProvider.
   */
  private Provider<CurrencyRegistry> currencyRegistryProvider;

  /**
   * appDataProvider is passed to both dataStoreProvider and syncControllerProvider, so both
   * factories see the same cached ExchangeRateStore provider.
   */
  private Provider<ExchangeRateStore> appDataProvider;

  /**
   * Five of the seven subcomponents read dataStoreProvider: the widget, main, settings and about
   * injections and MainActivity. Only the dialog and the synchronization fragment do not.
   */
  private Provider<SettingsStore> dataStoreProvider;

  /**
   * These two are kept as their factory types and are not passed through DoubleCheck.provider like
   * the other providers.
   */
  private XmlTransformerFactory transformerFactory;

  private DataHelperFactory dataHelperFactory;

  /**
   * The disabled and favourite list stores have different types, StringArrayStore and
   * StringArrayHolder, but StoreModule builds both from the same two inputs.
   */
  private Provider<StringArrayStore> disabledCursStoreProvider;

  private Provider<StringArrayHolder> favouriteCursStoreProvider;

  private Provider<SessionStore> sessionStoreProvider;

  /**
   * The most widely shared provider: the RateService, the RateSource, the widget and all four
   * view-model factories take the event logger.
   */
  private Provider<EventLogger> analyticsLoggerProvider;

  /**
   * The RateService is created on first use and then shared by the widget, the dialog's
   * ConverterDependencies and the main, settings and activity view-model factories.
   */
  private Provider<RateService> syncControllerProvider;

  private Provider<RateSource> rateSourceProvider;

  /**
   * Raw Class type; its value comes from AppModule through ClassFactory, and
   * widgetNotifierProvider is its only consumer.
   */
  private Provider<Class> classProvider;

  private Provider<WidgetNotifier> widgetNotifierProvider;

  /**
   * Only the DateViewModelFactory built for MainFragment reads this provider.
   */
  private Provider<SimpleDateFormat> simpleDateFormatProvider;

  private Provider<Application> applicationProvider;

  /**
   * appRouterProvider is read only by MainActivity's view-model factory, through setRouter.
   */
  private Provider<BillingApi> appRouterProvider;

  /**
   * Private, so instances come only from AppComponentBuilder.build, which has already checked or
   * defaulted every module that initialize reads.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {

    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * The activity, broadcast-receiver and fragment injectors are built from the same injectorMap
   * contents and an empty second map. Each call creates a new DispatchingAndroidInjector, so
   * injectApplication receives three distinct objects.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        injectorMap(),
        ImmutableMap.of());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        injectorMap(),
        ImmutableMap.of());
  }

  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        injectorMap(),
        ImmutableMap.of());
  }

  /**
   * Maps each injectable class to the provider of its subcomponent builder. The raw (Provider) casts
   * are needed because each field has its own Builder type, while the map value is
   * Provider<AndroidInjector.Factory<?>>. A new map is built on every call, and the 7 passed to
   * builderWithExpectedSize equals the number of entries added. Adding a class means adding a field,
   * a line here and a builder.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    // Guava's ImmutableMap builder throws IllegalArgumentException from build() on a duplicate
    // key, so each class may appear only once here.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7)
        .put(CurrencyWidgetProvider.class, (Provider) currencyWidgetSubcomponentBuilderProvider)
        .put(
            SynchronizationFragment.class,
            (Provider) synchronizationFragmentSubcomponentBuilderProvider)
        .put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider)
        .put(InputManualRateDialogFragment.class,
            (Provider) inputManualRateDialogSubcomponentBuilderProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider)
        .put(AboutFragment.class, (Provider) aboutFragmentSubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Assignment order matters. Each create call receives the provider field's value at that moment,
   * so a field must be assigned before any line that passes it on. Moving the contextProvider
   * assignment below currencyRegistryProvider, for example, would give CurrencyRegistryFactory a
   * null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // The builder providers depend on nothing else in the graph, so they can come first; they only
    // construct the inner builder classes.
    this.currencyWidgetSubcomponentBuilderProvider =
        new Provider<CurrencyWidgetProviderSubcomponent.Builder>() {
          @Override
          public CurrencyWidgetProviderSubcomponent.Builder get() {
            return new CurrencyWidgetSubcomponentBuilder();
          }
        };
    this.synchronizationFragmentSubcomponentBuilderProvider =
        new Provider<SynchronizationFragmentSubcomponent.Builder>() {
          @Override
          public SynchronizationFragmentSubcomponent.Builder get() {
            return new SyncFragmentSubcomponentBuilder();
          }
        };
    this.mainFragmentSubcomponentBuilderProvider =
        new Provider<MainFragmentSubcomponent.Builder>() {
          @Override
          public MainFragmentSubcomponent.Builder get() {
            return new MainFragmentSubcomponentBuilder();
          }
        };
    this.inputManualRateDialogSubcomponentBuilderProvider =
        new Provider<InputManualRateDialogSubcomponent.Builder>() {
          @Override
          public InputManualRateDialogSubcomponent.Builder get() {
            return new InputRateDialogSubcomponentBuilder();
          }
        };
    this.settingsFragmentSubcomponentBuilderProvider =
        new Provider<SettingsFragmentSubcomponent.Builder>() {
          @Override
          public SettingsFragmentSubcomponent.Builder get() {
            return new SettingsFragmentSubcomponentBuilder();
          }
        };
    this.aboutFragmentSubcomponentBuilderProvider =
        new Provider<AboutFragmentSubcomponent.Builder>() {
          @Override
          public AboutFragmentSubcomponent.Builder get() {
            return new AboutFragmentSubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // builder.appModule is non-null here because build() throws without it; the other four modules
    // were defaulted if unset.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.currencyRegistryProvider =
        DoubleCheck.provider(CurrencyRegistryFactory.create(builder.currencyRegistryModule, contextProvider));
    // AppDataFactory resolves the context on each of its own get() calls, but the DoubleCheck
    // wrapper calls that get() on first use and then keeps the result. So
    // StoreModule.provideDataStore is not repeated once it has succeeded.
    this.appDataProvider = DoubleCheck.provider(AppDataFactory.create(builder.storeModule, contextProvider));
    // This line must follow the appDataProvider assignment because it passes that field.
    this.dataStoreProvider = DoubleCheck.provider(DataStoreFactory.create(builder.dataModule, appDataProvider));
    // transformerFactory is assigned before dataHelperFactory because it is passed into it.
    // Neither is wrapped, so no DoubleCheck caching applies to their get() results.
    this.transformerFactory = XmlTransformerFactory.create(builder.appModule);
    this.dataHelperFactory =
        DataHelperFactory.create(builder.servicesModule, contextProvider, transformerFactory);
    // Both list stores receive the same dataHelperFactory and contextProvider; each store is
    // cached separately by its own DoubleCheck wrapper.
    this.disabledCursStoreProvider =
        DoubleCheck.provider(DisabledCursFactory.create(builder.storeModule, dataHelperFactory, contextProvider));
    this.favouriteCursStoreProvider =
        DoubleCheck.provider(FavouriteCursFactory.create(builder.storeModule, dataHelperFactory, contextProvider));
    this.sessionStoreProvider = DoubleCheck.provider(SessionFactory.create(builder.storeModule, contextProvider));
    this.analyticsLoggerProvider =
        DoubleCheck.provider(EventLoggerFactory.create(builder.dataModule, contextProvider));
    // This factory has the widest set of inputs: all seven providers passed here must already be
    // assigned, which is why it comes after the store and logger lines.
    this.syncControllerProvider =
        DoubleCheck.provider(
            SyncControllerFactory.create(
                builder.dataModule,
                currencyRegistryProvider,
                appDataProvider,
                dataStoreProvider,
                disabledCursStoreProvider,
                favouriteCursStoreProvider,
                sessionStoreProvider,
                analyticsLoggerProvider));
    // rateSourceProvider needs only AppModule and the event logger, so it must stay below the
    // analyticsLoggerProvider assignment.
    this.rateSourceProvider =
        DoubleCheck.provider(RateSourceFactory.create(builder.appModule, analyticsLoggerProvider));
    // classProvider is assigned just before widgetNotifierProvider, which passes it on.
    this.classProvider = DoubleCheck.provider(ClassFactory.create(builder.appModule));
    this.widgetNotifierProvider =
        DoubleCheck.provider(WidgetNotifierFactory.create(builder.dataModule, contextProvider, classProvider));
    this.simpleDateFormatProvider =
        DoubleCheck.provider(DateFormatFactory.create(builder.servicesModule, contextProvider));
    // Every view-model factory and the dialog's ConverterDependencies are given this Application.
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    // AnalyticsLoggerFactory yields the BillingApi held in appRouterProvider; servicesModule comes
    // from the builder or from its default.
    this.appRouterProvider =
        DoubleCheck.provider(AnalyticsLoggerFactory.create(builder.servicesModule, contextProvider));
  }

  /**
   * Each call builds three new injectors from the same builder providers and hands them to the
   * application through the three setters.
   */
  private CustomApplication injectApplication(CustomApplication instance) {
    CustomApplicationInjectors.setActivityInjector(instance, activityInjector());
    CustomApplicationInjectors.setFragmentInjector(instance, fragmentInjector());
    CustomApplicationInjectors.setBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    return instance;
  }

  /**
   * Implements ApplicationInjector. The return value of injectApplication is dropped because it is
   * the same instance that was passed in.
   */
  @Override
  public void inject(CustomApplication application) {
    injectApplication(application);
  }

  /**
   * Collects modules before the component exists. The setters may be called in any order, and the
   * missing-module checks run only in build().
   */
  public static final class AppComponentBuilder {
    private DataModule dataModule;

    private CurrencyRegistryModule currencyRegistryModule;

    private AppModule appModule;

    private StoreModule storeModule;

    private ServicesModule servicesModule;

    private AppComponentBuilder() {}

    /**
     * Example: builder().appModule(m).build() gives a component with m and new DataModule,
     * CurrencyRegistryModule, StoreModule and ServicesModule instances, while builder().build()
     * throws IllegalStateException naming AppModule. Calling build() twice on one builder gives
     * two components that share the same module objects but each have their own cached singletons.
     */
    public ApplicationInjector build() {
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (currencyRegistryModule == null) {
        this.currencyRegistryModule = new CurrencyRegistryModule();
      }
      // Unlike the other four modules, a missing AppModule is an error rather than a default. It
      // backs the context, transformer, rate source, class and application factories.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter replaces any earlier value and returns this for chaining. The value passes
     * through Preconditions.checkNotNull before it is stored.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public AppComponentBuilder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponentBuilder storeModule(StoreModule storeModule) {
      this.storeModule = Preconditions.checkNotNull(storeModule);
      return this;
    }

    public AppComponentBuilder currencyRegistryModule(CurrencyRegistryModule currencyRegistryModule) {
      this.currencyRegistryModule = Preconditions.checkNotNull(currencyRegistryModule);
      return this;
    }
  }

  /**
   * All seven builders keep the same contract: seedInstance must be given a non-null instance
   * before build(), or build() throws IllegalStateException. The seeded instance is stored, but
   * the Impl constructors do not read the builder.
   */
  private final class CurrencyWidgetSubcomponentBuilder
      extends CurrencyWidgetProviderSubcomponent.Builder {
    private CurrencyWidgetProvider provider;

    @Override
    public CurrencyWidgetProviderSubcomponent build() {
      if (provider == null) {
        throw new IllegalStateException(
            CurrencyWidgetProvider.class.getCanonicalName() + " must be set");
      }
      return new CurrencyWidgetSubcomponentImpl(this);
    }

    /**
     * seedInstance rejects null at once through checkNotNull, so the null check in build() catches
     * only a missing seedInstance call, not a null argument.
     */
    @Override
    public void seedInstance(CurrencyWidgetProvider provider) {
      this.provider = Preconditions.checkNotNull(provider);
    }
  }

  private final class SyncFragmentSubcomponentBuilder
      extends SynchronizationFragmentSubcomponent.Builder {
    private SynchronizationFragment fragment;

    @Override
    public SynchronizationFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            SynchronizationFragment.class.getCanonicalName() + " must be set");
      }
      return new SyncFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SynchronizationFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MainFragmentSubcomponentBuilder extends MainFragmentSubcomponent.Builder {
    private MainFragment fragment;

    @Override
    public MainFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
      }
      return new MainFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class InputRateDialogSubcomponentBuilder
      extends InputManualRateDialogSubcomponent.Builder {
    private InputManualRateDialogFragment fragment;

    @Override
    public InputManualRateDialogSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(
            InputManualRateDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new InputRateDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InputManualRateDialogFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class SettingsFragmentSubcomponentBuilder
      extends SettingsFragmentSubcomponent.Builder {
    private SettingsFragment fragment;

    @Override
    public SettingsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class AboutFragmentSubcomponentBuilder extends AboutFragmentSubcomponent.Builder {
    private AboutFragment fragment;

    @Override
    public AboutFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public MainActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Widget injection resolves five shared providers, so the first widget injection may be the
   * point at which the shared RateService, WidgetNotifier and RateSource are first created.
   */
  private final class CurrencyWidgetSubcomponentImpl implements CurrencyWidgetProviderSubcomponent {
    private CurrencyWidgetSubcomponentImpl(CurrencyWidgetSubcomponentBuilder builder) {}

    private CurrencyWidgetProvider injectCurrencyWidgetProvider(CurrencyWidgetProvider instance) {
      CurrencyWidgetProviderSetter.setRateSource(instance, rateSourceProvider.get());
      CurrencyWidgetProviderSetter.setRemoteSettings(instance, dataStoreProvider.get());
      CurrencyWidgetProviderSetter.setConversion(instance, syncControllerProvider.get());
      CurrencyWidgetProviderSetter.setStore(instance, widgetNotifierProvider.get());
      CurrencyWidgetProviderSetter.setAnalytics(instance, analyticsLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(CurrencyWidgetProvider provider) {
      injectCurrencyWidgetProvider(provider);
    }
  }

  /**
   * Nothing is injected into SynchronizationFragment, but its builder must still be seeded, or
   * build() throws before inject is reached.
   */
  private final class SyncFragmentSubcomponentImpl implements SynchronizationFragmentSubcomponent {
    private SyncFragmentSubcomponentImpl(SyncFragmentSubcomponentBuilder builder) {}

    // SynchronizationFragment has no injected members
    @Override
    public void inject(SynchronizationFragment fragment) {}
  }

  /**
   * Each MainFragment injection builds its own DateViewModelFactory. The factory instance differs
   * per fragment, while the services it holds are the component-wide cached ones.
   */
  private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragmentSetter.setViewModelFactory(instance, dateViewModelFactory());
      return instance;
    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    private DateViewModelFactory dateViewModelFactory() {
      // newInstance() returns a factory with nothing set, and the setters fill it afterwards, so
      // the factory's constructor cannot use any of these dependencies.
      DateViewModelFactory newInstance = DateViewModelFactoryProvider.newInstance();
      injectDateViewModelFactory(newInstance);
      return newInstance;
    }

    /**
     * Setters run in this order, so the RateService is resolved first and the event logger last;
     * by the time the logger is asked for, it may already exist.
     */
    private DateViewModelFactory injectDateViewModelFactory(DateViewModelFactory instance) {
      DateViewModelFactoryMembers.setService(instance, syncControllerProvider.get());
      DateViewModelFactoryMembers.setRepository(instance, dataStoreProvider.get());
      DateViewModelFactoryMembers.setDateFormat(instance, simpleDateFormatProvider.get());
      DateViewModelFactoryMembers.setApplication(instance, applicationProvider.get());
      DateViewModelFactoryMembers.setPreferences(instance, analyticsLoggerProvider.get());
      return instance;
    }
  }

  /**
   * The dialog receives a ConverterDependencies object rather than a view-model factory; as with
   * the factories, a new one is made for each injection.
   */
  private final class InputRateDialogSubcomponentImpl
      implements InputManualRateDialogSubcomponent {
    private InputRateDialogSubcomponentImpl(InputRateDialogSubcomponentBuilder builder) {}

    private InputManualRateDialogFragment injectInputManualRateDialogFragment(
        InputManualRateDialogFragment instance) {
      InputManualRateDialogFragmentSetter.setDependencies(instance, converterDependencies());
      return instance;
    }

    @Override
    public void inject(InputManualRateDialogFragment fragment) {
      injectInputManualRateDialogFragment(fragment);
    }

    private ConverterDependencies converterDependencies() {
      // newInstance() runs before both injections, so construction must not depend on the application
      // or the rate service.
      ConverterDependencies newInstance = ConverterDependenciesFactory.newInstance();
      injectConverterDependencies(newInstance);
      return newInstance;
    }

    /**
     * Only the Application and the RateService are set on this object; the stores, the rate source
     * and the event logger are not passed to it.
     */
    private ConverterDependencies injectConverterDependencies(ConverterDependencies instance) {
      ConverterDependenciesInjector.injectApplication(instance, applicationProvider.get());
      ConverterDependenciesInjector.injectRateService(instance, syncControllerProvider.get());
      return instance;
    }
  }

  /**
   * Settings injection follows the main fragment's pattern with an ItemViewModelFactory, which
   * additionally takes the RateSource through setHelper.
   */
  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {}

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragmentSetter.setViewModelFactory(instance, itemViewModelFactory());
      return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private ItemViewModelFactory itemViewModelFactory() {
      ItemViewModelFactory newInstance = ItemViewModelFactoryProvider.newInstance();
      injectItemViewModelFactory(newInstance);
      return newInstance;
    }

    private ItemViewModelFactory injectItemViewModelFactory(ItemViewModelFactory instance) {
      ItemViewModelFactoryMembers.setService(instance, syncControllerProvider.get());
      ItemViewModelFactoryMembers.setRepository(instance, dataStoreProvider.get());
      ItemViewModelFactoryMembers.setHelper(instance, rateSourceProvider.get());
      ItemViewModelFactoryMembers.setApplication(instance, applicationProvider.get());
      ItemViewModelFactoryMembers.setPreferences(instance, analyticsLoggerProvider.get());
      return instance;
    }
  }

  /**
   * About injection needs no RateService: its RepositoryViewModelFactory takes only the settings
   * store, the Application and the event logger.
   */
  private final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragmentSetter.setViewModelFactory(instance, repositoryViewModelFactory());
      return instance;
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    private RepositoryViewModelFactory repositoryViewModelFactory() {
      RepositoryViewModelFactory newInstance = RepositoryViewModelFactoryProvider.newInstance();
      injectRepositoryViewModelFactory(newInstance);
      return newInstance;
    }

    private RepositoryViewModelFactory injectRepositoryViewModelFactory(
        RepositoryViewModelFactory instance) {
      RepositoryViewModelFactoryMembers.setRepository(instance, dataStoreProvider.get());
      RepositoryViewModelFactoryMembers.setApplication(instance, applicationProvider.get());
      RepositoryViewModelFactoryMembers.setPreferences(instance, analyticsLoggerProvider.get());
      return instance;
    }
  }

  /**
   * MainActivity's factory takes the most dependencies, seven. It is the only view-model factory
   * given the WidgetNotifier and the BillingApi.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityBindings.setViewModelFactory(instance, productViewModelFactory());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private ProductViewModelFactory productViewModelFactory() {
      ProductViewModelFactory newInstance = ProductViewModelFactoryProvider.newInstance();
      injectProductViewModelFactory(newInstance);
      return newInstance;
    }

    private ProductViewModelFactory injectProductViewModelFactory(
        ProductViewModelFactory instance) {
      ProductViewModelFactoryMembers.setRepository(instance, dataStoreProvider.get());
      ProductViewModelFactoryMembers.setService(instance, syncControllerProvider.get());
      ProductViewModelFactoryMembers.setHelper(instance, rateSourceProvider.get());
      ProductViewModelFactoryMembers.setMapper(instance, widgetNotifierProvider.get());
      ProductViewModelFactoryMembers.setRouter(instance, appRouterProvider.get());
      ProductViewModelFactoryMembers.setApplication(instance, applicationProvider.get());
      ProductViewModelFactoryMembers.setPreferences(instance, analyticsLoggerProvider.get());
      return instance;
    }
  }
}
