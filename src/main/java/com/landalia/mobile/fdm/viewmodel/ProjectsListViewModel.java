/*
 * Empty view model for the project list, adding nothing to ViewModel.
 */
package com.landalia.mobile.fdm.viewmodel;

import android.arch.lifecycle.ViewModel;

public class ProjectsListViewModel extends ViewModel {
}
