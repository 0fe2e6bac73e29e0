// Stand-in for androidx.databinding.DataBindingComponent (shrunk name `e`): the databinding runtime is not served by any registry.
package androidx.databinding;

public interface e {
}
