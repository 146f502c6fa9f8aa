// Stand-in for the data-binding runtime (androidx.databinding): the component that generated
// bindings are handed; this app's bindings need nothing from it.
package androidx.databinding;

public interface DataBindingComponent {
}
