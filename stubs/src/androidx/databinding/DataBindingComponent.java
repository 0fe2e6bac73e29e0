// Stand-in for androidx.databinding.DataBindingComponent: the databinding runtime is not served by any registry.
package androidx.databinding;

public interface DataBindingComponent {
}
