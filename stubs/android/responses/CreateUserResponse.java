/* Stand-in for AGConnect Auth's answer to a CreateUser request (not served here): the account and its tokens. */
package responses;

public class CreateUserResponse extends SignInResponse {

    public CreateUserResponse(int code, String message) {
        super(code, message);
    }
}
