package android.databinding;

/**
 * Stand-in for the interface the data binding compiler generates for an app; this app's bindings
 * use no binding adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
