/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding): the runtime artifact is
 * not served here. Type of the optional component handed to generated bindings and mappers; no
 * binding adapters of the app need one, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
