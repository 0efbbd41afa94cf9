/*
 * Base view model that also acts as a data-binding Observable. It keeps binding callbacks in a
 * registry created on first use. It also offers string and color lookups through the application,
 * so subclasses need no Activity context.
 */
package com.landalia.mobile.fdm.newarch;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class BaseAndroidViewModel extends AndroidViewModel implements Observable {

    private transient PropertyChangeRegistry propertyChangeRegistry;

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // The lock ensures that two threads adding callbacks at once create only one registry.
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
        }

        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            // Nothing has ever been registered, so there is nothing to remove.
            if (propertyChangeRegistry == null) {
                return;
            }
        }

        propertyChangeRegistry.remove(callback);
    }

    public String getString(@StringRes int resourceId) {
        return getApplication().getString(resourceId);
    }

    public String getString(@StringRes int resourceId, Object... formatArgs) {
        return getApplication().getString(resourceId, formatArgs);
    }

    /**
     * Resolves against the application's resources with Resources.getColor(int), which takes no
     * theme.
     */
    public @ColorInt
    int getColor(@ColorRes int colorId) {
        return getApplication().getResources().getColor(colorId);
    }
}
