/*
 * Stand-in for androidx.databinding's runtime (not served by a registry): the component type that
 * generated bindings pass around. This app has no binding adapters, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
