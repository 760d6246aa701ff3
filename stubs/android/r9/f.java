/* Stand-in for a Firebase internal (not served under this name): options holding a string value. */
package r9;

public class f {

    public String g_3;
}
