/* Stand-in for AGConnect core's client token (not served here). */
package auth;

public interface Token {
    String getTokenString();
}
