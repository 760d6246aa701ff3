/* Stand-in for AGConnect core (not served here): a token other AGConnect services send. */
package authservice;

public interface AuthToken {
    long getExpiration();

    String getTokenString();
}
