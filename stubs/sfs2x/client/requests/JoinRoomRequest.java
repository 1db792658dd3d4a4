/*
 * Small working replacement of the game server client library's join request. The stand-in
 * server keeps a user in one room at a time, so a join always leaves the former room.
 */
package sfs2x.client.requests;

public class JoinRoomRequest extends BaseRequest {
	public JoinRoomRequest(String roomName) {
		super("join");
		message.putUtfString("name", roomName);
	}

	public JoinRoomRequest(String roomName, String password, int roomIdToLeave) {
		this(roomName);
	}
}
