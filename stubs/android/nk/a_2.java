/* Stand-in for a dependency-injection internal (not served under this name): a provider of a value. */
package nk;

public interface a_2 {

    Object get();
}
