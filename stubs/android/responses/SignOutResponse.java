/* Stand-in for AGConnect Auth's answer to a SignOut request (not served here). */
package responses;

public class SignOutResponse extends BaseResponse {

    public SignOutResponse(int code, String message) {
        super(code, message);
    }
}
