/* Small working replacement of the game server client library's extension request: a command and its fields for the room's game. */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.entities.Room;

public class ExtensionRequest extends BaseRequest {
	public ExtensionRequest(String cmd, ISFSObject params, Room room) {
		super("ext");
		message.putUtfString("cmd", cmd);
		message.putSFSObject("params", (SFSObject) params);
		message.putInt("room", room == null ? -1 : room.getId());
	}
}
