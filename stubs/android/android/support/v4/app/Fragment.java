// Stand-in for the old support library's android.support.v4.app.Fragment (com.android.support,
// not served). Glide 3.7 names it in its with(...) overloads and instanceof checks; the app passes
// Glide only an application context, so no member is called.
package android.support.v4.app;

public class Fragment {
}
