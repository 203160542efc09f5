package androidx.databinding;

/**
 * The component interface the data-binding build tools generate for an app; this app's bindings
 * need no adapter instances, so it is empty.
 */
public interface DataBindingComponent {
}
