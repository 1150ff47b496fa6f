// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served by any registry
// this build uses). The app declares no instance adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
