// Stand-in for the androidx data binding runtime (not served): the binding-adapter component type.
package androidx.databinding;

public interface DataBindingComponent {
}
