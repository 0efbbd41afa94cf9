/*
 * Implements AppComponent by wiring module factories into Provider fields once, at construction,
 * and then handing the objects they yield to each target's members injector. A Builder collects
 * the module instances, requires AppModule and defaults the rest, then passes itself to the
 * private constructor, whose initialize step creates providers in dependency order. The context,
 * database, HTTP client, service, UUID info, sync machine, available-projects repository and
 * validation use case sit behind DoubleCheck, so every inject call and every component from plus
 * share one instance of each. The resource downloader, image uploader and the parsing, mixed,
 * login and request-password use cases are requested afresh on each injection.
 */
package com.landalia.mobile.fdm.di;

import android.content.Context;

import com.landalia.mobile.fdm.db.v2.AppDatabase;
import com.landalia.mobile.fdm.domain.UserRepositoryImpl;
import com.landalia.mobile.fdm.model.v2.AvailableProjectsRepository;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.SyncMachine;
import com.landalia.mobile.fdm.network.interceptors.AuthorizationInterceptor;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager_Factory;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService_Factory;
import com.landalia.mobile.fdm.utils.UUIDInfo;
import com.landalia.mobile.fdm.view.BaseActivity;
import com.landalia.mobile.fdm.view.BaseActivity_MembersInjector;
import com.landalia.mobile.fdm.view.BaseDetailsActivity;
import com.landalia.mobile.fdm.view.HierarchyActivity;
import com.landalia.mobile.fdm.view.HierarchyActivity_MembersInjector;
import com.landalia.mobile.fdm.view.HierarchyCreateItemActivity;
import com.landalia.mobile.fdm.view.HierarchyCreateItemActivity_MembersInjector;
import com.landalia.mobile.fdm.view.HierarchyListFragment;
import com.landalia.mobile.fdm.view.HierarchyListFragment_MembersInjector;
import com.landalia.mobile.fdm.view.ItemPDFFragment;
import com.landalia.mobile.fdm.view.PenetrationDetailFragment;
import com.landalia.mobile.fdm.view.PenetrationDetailFragment_MembersInjector;
import com.landalia.mobile.fdm.view.PenetrationListFragment;
import com.landalia.mobile.fdm.view.PenetrationListFragment_MembersInjector;
import com.landalia.mobile.fdm.view.ProjectActivity;
import com.landalia.mobile.fdm.view.ProjectActivity_MembersInjector;
import com.landalia.mobile.fdm.view.ProjectCreationFragment;
import com.landalia.mobile.fdm.view.ProjectCreationFragment_MembersInjector;
import com.landalia.mobile.fdm.view.ProjectListFragment;
import com.landalia.mobile.fdm.view.ProjectListFragment_MembersInjector;
import com.landalia.mobile.fdm.view.SelectProjectActivity;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.landalia.mobile.fdm.view.login.LoginUseCase;
import com.landalia.mobile.fdm.view.login.LoginViewModel;
import com.landalia.mobile.fdm.view.login.LoginViewModel_MembersInjector;
import com.landalia.mobile.fdm.view.penetration.AttributeListFragment;
import com.landalia.mobile.fdm.view.penetration.ItemPDFViewModel;
import com.landalia.mobile.fdm.view.penetration.ItemPDFViewModel_MembersInjector;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase_MembersInjector;
import com.landalia.mobile.fdm.view.penetration.ScanQrCodeFragment;
import com.landalia.mobile.fdm.view.penetration.ScanQrCodeFragment_MembersInjector;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordFragment;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordUseCase;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel_MembersInjector;
import com.landalia.mobile.fdm.viewmodel.AvailableProjectsViewModel;
import com.landalia.mobile.fdm.viewmodel.AvailableProjectsViewModel_MembersInjector;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field is assigned exactly once in initialize. Fields wrapped in DoubleCheck
   * cache their first result and return it on every later get. The others go back to their factory
   * each time.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<CfsdmService> provideServiceProvider;

  /**
   * Not cached: each get asks the factory again, which is handed the shared service and database
   * providers.
   */
  private Provider<DownloadResourcesManager> downloadResourcesManagerProvider;

  /**
   * Also uncached, so each get produces its result from the factory again, passing the shared
   * service provider.
   */
  private Provider<ImageUploaderService> imageUploaderServiceProvider;

  private Provider<UUIDInfo> provideUUIDInfoProvider;

  private Provider<SyncMachine> provideSyncMachineProvider;

  private Provider<AvailableProjectsRepository> availableProjectsRepositoryProvider;

  private Provider<ValidationUseCase> provideValidationUseCaseProvider;

  /**
   * Kept because ParsingUseCase and MixedUseCase have no provider field: their DomainModule
   * methods are called directly inside each PenetrationViewModel injection.
   */
  private DomainModule domainModule;

  /**
   * Only Builder.build calls this, after it has filled in every optional module, so initialize
   * never sees a null module except AppModule, which build checks itself.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive Provider references, not values, so a provider must be assigned before any
   * later factory is created with it. Reordering these steps would hand a null provider to its
   * dependents.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the database, HTTP client and UUID providers all take this context
    // provider.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // DbModule's result is cached here, so the Room database is opened once per component and
    // every injection receives the same instance.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DbModule_ProvideAppDatabaseFactory.create(
                builder.dbModule, provideApplicationContextProvider));
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClientFactory.create(
                builder.networkModule, provideApplicationContextProvider));
    // The service is built from the cached HTTP client, so every consumer of the service shares
    // one client.
    this.provideServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideServiceFactory.create(builder.networkModule, provideHttpClientProvider));
    this.downloadResourcesManagerProvider =
        DownloadResourcesManager_Factory.create(
            provideServiceProvider, provideAppDatabaseProvider);
    this.imageUploaderServiceProvider =
        ImageUploaderService_Factory.create(provideServiceProvider);
    this.provideUUIDInfoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUUIDInfoFactory.create(
                builder.networkModule, provideApplicationContextProvider));
    // The first get passes these five providers to the SyncModule factory and caches the result.
    // Later gets return that same sync machine and do not consult the providers again.
    this.provideSyncMachineProvider =
        DoubleCheck.provider(
            SyncModule_ProvideSyncMachineFactory.create(
                builder.syncModule,
                provideServiceProvider,
                provideAppDatabaseProvider,
                downloadResourcesManagerProvider,
                imageUploaderServiceProvider,
                provideUUIDInfoProvider));
    // The repository combines the database, service and sync machine, and its cached instance is
    // what AvailableProjectsViewModel receives.
    this.availableProjectsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_AvailableProjectsRepositoryFactory.create(
                builder.repositoryModule,
                provideAppDatabaseProvider,
                provideServiceProvider,
                provideSyncMachineProvider));
    // Cached, so PenetrationViewModel and ParsingUseCase both receive the same validation use case
    // instance.
    this.provideValidationUseCaseProvider =
        DoubleCheck.provider(
            DomainModule_ProvideValidationUseCaseFactory.create(
                builder.domainModule, provideAppDatabaseProvider));
    // Stored directly rather than through a factory because the PenetrationViewModel injection
    // calls its provide methods inline.
    this.domainModule = builder.domainModule;
  }

  @Override
  public ViewModelComponent plus(ViewModelModule viewModelModule) {
    // Each call makes a new child, but the child reads this component's provider fields, so its
    // activities get the same singletons.
    return new ViewModelComponentImpl(viewModelModule);
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseDetailsActivity activity) {
    injectBaseDetailsActivity(activity);
  }

  @Override
  public void inject(PenetrationDetailFragment fragment) {
    injectPenetrationDetailFragment(fragment);
  }

  @Override
  public void inject(HierarchyActivity activity) {
    injectHierarchyActivity(activity);
  }

  @Override
  public void inject(PenetrationListFragment fragment) {
    injectPenetrationListFragment(fragment);
  }

  @Override
  public void inject(HierarchyCreateItemActivity activity) {
    injectHierarchyCreateItemActivity(activity);
  }

  @Override
  public void inject(ItemPDFFragment fragment) {
  }

  @Override
  public void inject(AttributeListFragment fragment) {
  }

  @Override
  public void inject(HierarchyListFragment fragment) {
    injectHierarchyListFragment(fragment);
  }

  @Override
  public void inject(ProjectListFragment fragment) {
    injectProjectListFragment(fragment);
  }

  @Override
  public void inject(ProjectCreationFragment projectListFragment) {
    injectProjectCreationFragment(projectListFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(AvailableProjectsViewModel availableProjectsViewModel) {
    injectAvailableProjectsViewModel(availableProjectsViewModel);
  }

  @Override
  public void inject(PenetrationViewModel penetrationViewModel) {
    injectPenetrationViewModel(penetrationViewModel);
  }

  @Override
  public void inject(ItemPDFViewModel itemPDFViewModel) {
    injectItemPDFViewModel(itemPDFViewModel);
  }

  @Override
  public void inject(RequestPasswordViewModel requestPasswordViewModel) {
    injectRequestPasswordViewModel(requestPasswordViewModel);
  }

  @Override
  public void inject(LoginViewModel loginViewModel) {
    injectLoginViewModel(loginViewModel);
  }

  @Override
  public void inject(ParsingUseCase parsingUseCase) {
    injectParsingUseCase(parsingUseCase);
  }

  @Override
  public void inject(MixedUseCase mixedUseCase) {
  }

  @Override
  public void inject(ValidationUseCase validationUseCase) {
  }

  @Override
  public void inject(ScanQrCodeFragment scanQrCodeFragment) {
    injectScanQrCodeFragment(scanQrCodeFragment);
  }

  @Override
  public void inject(RequestPasswordFragment requestPasswordFragment) {
  }

  @Override
  public void inject(ImageUploaderService imageUploaderService) {
  }

  @Override
  public void inject(DownloadResourcesManager downloadResourcesManager) {
  }

  @Override
  public void inject(AuthorizationInterceptor authorizationInterceptor) {
  }

  /**
   * Both calls fetch cached singletons. The first injection in the app triggers their lazy
   * creation, so requesting the sync machine first may already build the database that injectDb
   * then receives.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * BaseDetailsActivity has no members injector of its own here, so only the BaseActivity fields
   * are set.
   */
  private BaseDetailsActivity injectBaseDetailsActivity(BaseDetailsActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  private PenetrationDetailFragment injectPenetrationDetailFragment(
      PenetrationDetailFragment instance) {
    PenetrationDetailFragment_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    PenetrationDetailFragment_MembersInjector.injectSyncMachine(
        instance, provideSyncMachineProvider.get());
    return instance;
  }

  private HierarchyActivity injectHierarchyActivity(HierarchyActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    // The base fields are set first. HierarchyActivity's own db field then receives the same
    // cached database instance.
    HierarchyActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  private PenetrationListFragment injectPenetrationListFragment(PenetrationListFragment instance) {
    PenetrationListFragment_MembersInjector.injectDatabase(instance, provideAppDatabaseProvider.get());
    PenetrationListFragment_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    return instance;
  }

  private HierarchyCreateItemActivity injectHierarchyCreateItemActivity(
      HierarchyCreateItemActivity instance) {
    // Base fields first, then the subclass's own database and sync-machine fields, all pointing at
    // the same cached singletons.
    BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    HierarchyCreateItemActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    HierarchyCreateItemActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    return instance;
  }

  private HierarchyListFragment injectHierarchyListFragment(HierarchyListFragment instance) {
    HierarchyListFragment_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    HierarchyListFragment_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    return instance;
  }

  private ProjectListFragment injectProjectListFragment(ProjectListFragment instance) {
    // Only the sync machine is injected for this fragment. No database is handed to it here.
    ProjectListFragment_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    return instance;
  }

  private ProjectCreationFragment injectProjectCreationFragment(
      ProjectCreationFragment instance) {
    ProjectCreationFragment_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  private AvailableProjectsViewModel injectAvailableProjectsViewModel(
      AvailableProjectsViewModel instance) {
    // The repository is a DoubleCheck singleton, so every AvailableProjectsViewModel shares one
    // repository instance.
    AvailableProjectsViewModel_MembersInjector.injectRepository(instance, availableProjectsRepositoryProvider.get());
    return instance;
  }

  private PenetrationViewModel injectPenetrationViewModel(PenetrationViewModel instance) {
    // Database and validation use case are fetched more than once in this method. Because both are
    // cached, the parsing use case built below is given exactly the validation use case injected
    // just before it.
    PenetrationViewModel_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    PenetrationViewModel_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
    PenetrationViewModel_MembersInjector.injectValidationUseCase(instance, provideValidationUseCaseProvider.get());
    // checkNotNull throws NullPointerException with this message if provideParsingUseCase returns
    // null, so a null never reaches the view model.
    PenetrationViewModel_MembersInjector.injectParsingUseCase(instance, Preconditions.checkNotNull(domainModule.provideParsingUseCase(provideAppDatabaseProvider.get(), provideValidationUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    // Like the parsing use case, this has no cached provider: the module method is called again
    // for every PenetrationViewModel injected.
    PenetrationViewModel_MembersInjector.injectMixedUseCase(instance, Preconditions.checkNotNull(domainModule.provideMixedUseCase(provideAppDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  private ItemPDFViewModel injectItemPDFViewModel(ItemPDFViewModel instance) {
    ItemPDFViewModel_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  private RequestPasswordViewModel injectRequestPasswordViewModel(
      RequestPasswordViewModel instance) {
    // A new use case and repository are built for each view model, while the service inside them
    // is the shared singleton.
    RequestPasswordViewModel_MembersInjector.injectRequestPasswordUseCase(instance, new RequestPasswordUseCase(new UserRepositoryImpl(provideServiceProvider.get())));
    RequestPasswordViewModel_MembersInjector.injectUuidInfo(instance, provideUUIDInfoProvider.get());
    return instance;
  }

  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    // Same pattern as the password request: a fresh LoginUseCase and UserRepositoryImpl per view
    // model, over the shared service.
    LoginViewModel_MembersInjector.injectLoginUseCase(instance, new LoginUseCase(new UserRepositoryImpl(provideServiceProvider.get())));
    return instance;
  }

  private ParsingUseCase injectParsingUseCase(ParsingUseCase instance) {
    // Gives a separately created ParsingUseCase the same cached validation use case that
    // PenetrationViewModel uses.
    ParsingUseCase_MembersInjector.injectValidationUseCase(instance, provideValidationUseCaseProvider.get());
    return instance;
  }

  private ScanQrCodeFragment injectScanQrCodeFragment(ScanQrCodeFragment instance) {
    ScanQrCodeFragment_MembersInjector.injectDatabase(instance, provideAppDatabaseProvider.get());
    return instance;
  }

  /**
   * Holds module instances until build. Each setter rejects null at once with
   * NullPointerException, so a null can only mean the module was never set.
   */
  public static final class Builder {
    private AppModule appModule;

    private DbModule dbModule;

    private NetworkModule networkModule;

    private DomainModule domainModule;

    private SyncModule syncModule;

    private RepositoryModule repositoryModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule is the one mandatory module. Leaving it unset makes build throw
      // IllegalStateException naming that class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // An unset optional module is replaced by a default instance, so calling build with only
      // appModule set is enough.
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      // The component copies what it needs from the builder during initialize and keeps no
      // reference to it, so later builder changes do not affect the returned component.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    public Builder syncModule(SyncModule syncModule) {
      this.syncModule = Preconditions.checkNotNull(syncModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }

  /**
   * A non-static inner class, so it reads the enclosing component's provider fields directly and
   * shares its singleton sync machine and database.
   */
  private final class ViewModelComponentImpl implements ViewModelComponent {
    private final ViewModelModule viewModelModule;

    private ViewModelComponentImpl(ViewModelModule viewModelModule) {
      // A null module is rejected with NullPointerException when plus is called, not on the first
      // injection.
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
    }

    @Override
    public void inject(SelectProjectActivity activity) {
      injectSelectProjectActivity(activity);
    }

    @Override
    public void inject(ProjectActivity activity) {
      injectProjectActivity(activity);
    }

    private SelectProjectActivity injectSelectProjectActivity(SelectProjectActivity instance) {
      BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
      BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
      return instance;
    }

    private ProjectActivity injectProjectActivity(ProjectActivity instance) {
      BaseActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
      BaseActivity_MembersInjector.injectDb(instance, provideAppDatabaseProvider.get());
      // After the base fields, ProjectActivity's own database and sync-machine fields receive the
      // same cached instances.
      ProjectActivity_MembersInjector.injectDatabase(instance, provideAppDatabaseProvider.get());
      ProjectActivity_MembersInjector.injectSyncMachine(instance, provideSyncMachineProvider.get());
      return instance;
    }
  }
}
