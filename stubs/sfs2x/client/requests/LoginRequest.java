/* Small working replacement of the game server client library's login request. */
package sfs2x.client.requests;

public class LoginRequest extends BaseRequest {
	public LoginRequest(String userName, String password, String zoneName) {
		super("login");
		message.putUtfString("user", userName);
		message.putUtfString("zone", zoneName);
	}
}
