// Stand-in for android.databinding.DataBindingComponent, which the data-binding build generates (no build runs it here).
package android.databinding;

/**
 * The app's binding adapters are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
