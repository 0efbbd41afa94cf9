// Stand-in for android.databinding.ObservableBoolean of com.android.databinding:library (not served by any registry).
package android.databinding;

/**
 * Holds one boolean and notifies its callbacks when set() changes it.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
