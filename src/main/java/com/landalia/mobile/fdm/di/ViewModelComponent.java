/*
 * Dagger subcomponent, built from ViewModelModule, that injects fields into ProjectActivity and
 * SelectProjectActivity.
 */
package com.landalia.mobile.fdm.di;

import com.landalia.mobile.fdm.view.ProjectActivity;
import com.landalia.mobile.fdm.view.SelectProjectActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ViewModelModule.class)
public interface ViewModelComponent {
    void inject(ProjectActivity projectActivity);
    void inject(SelectProjectActivity selectProjectActivity);
}
