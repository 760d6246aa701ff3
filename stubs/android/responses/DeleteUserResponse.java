/* Stand-in for AGConnect Auth's answer to a DeleteUser request (not served here). */
package responses;

public class DeleteUserResponse extends BaseResponse {

    public DeleteUserResponse(int code, String message) {
        super(code, message);
    }
}
