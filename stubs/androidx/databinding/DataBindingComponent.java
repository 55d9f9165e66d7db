// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served).
// The app declares no binding adapters that need instances, so the component is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
