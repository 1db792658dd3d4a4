/* Small working replacement of the game server client library's request: the message it sends. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.SFSObject;

public abstract class BaseRequest {
	protected final SFSObject message = new SFSObject();

	protected BaseRequest(String type) {
		message.putUtfString("t", type);
	}

	public SFSObject getMessage() { return message; }
}
