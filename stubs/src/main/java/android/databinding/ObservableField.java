// Stand-in for android.databinding.ObservableField of com.android.databinding:library (not served by any registry).
package android.databinding;

/**
 * Holds one value and notifies its callbacks when set() changes it.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue && (value == null || !value.equals(mValue))) {
            mValue = value;
            notifyChange();
        }
    }
}
