/* Stand-in for AGConnect Auth's answer to a AnonymousSignIn request (not served here): the account and its tokens. */
package responses;

public class AnonymousSignInResponse extends SignInResponse {

    public AnonymousSignInResponse(int code, String message) {
        super(code, message);
    }
}
