/*
 * Declares the app-wide object graph: the listed modules supply database, network, domain, sync
 * and repository objects. Each inject method fills the injectable members of an object that is
 * already constructed, such as an activity, fragment, view model, use case or network helper.
 * Objects scoped as singletons are made once per built component and shared by every inject call.
 * plus opens a child component for ViewModelModule that shares those singletons.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.network.interceptors.AuthorizationInterceptor;
import com.landalia.mobile.fdm.synchronization.DownloadResourcesManager;
import com.landalia.mobile.fdm.synchronization.ImageUploaderService;
import com.landalia.mobile.fdm.view.BaseActivity;
import com.landalia.mobile.fdm.view.BaseDetailsActivity;
import com.landalia.mobile.fdm.view.HierarchyActivity;
import com.landalia.mobile.fdm.view.HierarchyCreateItemActivity;
import com.landalia.mobile.fdm.view.HierarchyListFragment;
import com.landalia.mobile.fdm.view.ItemPDFFragment;
import com.landalia.mobile.fdm.view.PenetrationDetailFragment;
import com.landalia.mobile.fdm.view.PenetrationListFragment;
import com.landalia.mobile.fdm.view.ProjectCreationFragment;
import com.landalia.mobile.fdm.view.ProjectListFragment;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.landalia.mobile.fdm.view.login.LoginViewModel;
import com.landalia.mobile.fdm.view.penetration.AttributeListFragment;
import com.landalia.mobile.fdm.view.penetration.ItemPDFViewModel;
import com.landalia.mobile.fdm.view.penetration.MixedUseCase;
import com.landalia.mobile.fdm.view.penetration.ParsingUseCase;
import com.landalia.mobile.fdm.view.penetration.ScanQrCodeFragment;
import com.landalia.mobile.fdm.view.penetration.ValidationUseCase;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordFragment;
import com.landalia.mobile.fdm.view.request_password.RequestPasswordViewModel;
import com.landalia.mobile.fdm.viewmodel.AvailableProjectsViewModel;
import com.landalia.mobile.fdm.viewmodel.PenetrationViewModel;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The Singleton scope ties singleton bindings to one instance of this component, so objects built
 * through two separately built components are not shared.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, DomainModule.class, SyncModule.class, RepositoryModule.class})
public interface AppComponent {

    // Subcomponents
    ViewModelComponent plus(ViewModelModule viewModelModule);

    // Injects
    void inject(BaseActivity activity);

    // Overloads are chosen by the argument's static type, so a BaseDetailsActivity passed as
    // BaseActivity reaches the BaseActivity method instead of this one.
    void inject(BaseDetailsActivity activity);

    void inject(PenetrationDetailFragment fragment);

    void inject(HierarchyActivity activity);

    void inject(PenetrationListFragment fragment);

    void inject(HierarchyCreateItemActivity activity);

    void inject(ItemPDFFragment fragment);

    void inject(AttributeListFragment fragment);

    void inject(HierarchyListFragment fragment);

    void inject(ProjectListFragment fragment);

    void inject(ProjectCreationFragment projectListFragment);

    void inject(LoginActivity loginActivity);

    // ViewModels
    void inject(AvailableProjectsViewModel availableProjectsViewModel);

    // View models here receive dependencies by member injection, not by constructor, so their
    // injected members stay unset until the matching inject call has run.
    void inject(PenetrationViewModel penetrationViewModel);

    void inject(ItemPDFViewModel itemPDFViewModel);

    void inject(RequestPasswordViewModel requestPasswordViewModel);

    void inject(LoginViewModel loginViewModel);

    // Use case
    void inject(ParsingUseCase parsingUseCase);

    // Use cases are listed as injection targets too, so any use case built without going through
    // the graph still needs its inject call before its members are filled.
    void inject(MixedUseCase mixedUseCase);

    void inject(ValidationUseCase validationUseCase);

    // Fragments
    void inject(ScanQrCodeFragment scanQrCodeFragment);

    void inject(RequestPasswordFragment requestPasswordFragment);

    // Network
    void inject(ImageUploaderService imageUploaderService);
    // Network helpers can also be filled after construction, so an instance made by hand can still
    // receive the shared graph objects.
    void inject(DownloadResourcesManager downloadResourcesManager);
    void inject(AuthorizationInterceptor authorizationInterceptor);
}
