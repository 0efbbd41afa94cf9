// Stand-in for android.databinding.ObservableInt of com.android.databinding:library (not served by any registry).
package android.databinding;

/**
 * Holds one int and notifies its callbacks when set() changes it.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
