// Stand-in for the data-binding runtime (androidx.databinding): the component interface that the
// build generates; this app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
