// Stand-in for the old support library's Fragment (com.android.support:support-fragment), whose
// resources clash with androidx, so it is left off the class path. Glide 3.8.0 refers to it; the
// app never makes one.
package android.support.v4.app;

public class Fragment {
    public final FragmentActivity getActivity() {
        return null;
    }
}
