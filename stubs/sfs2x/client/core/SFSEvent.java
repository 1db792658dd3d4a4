/* Small working replacement of the game server client library's event names, equal to the strings the screens register. */
package sfs2x.client.core;

import java.util.Map;

public class SFSEvent extends BaseEvent {
	public static final String CONNECTION = "connection";
	public static final String CONNECTION_LOST = "connectionLost";
	public static final String LOGIN = "login";
	public static final String ROOM_JOIN = "roomJoin";
	public static final String USER_ENTER_ROOM = "userEnterRoom";
	public static final String USER_EXIT_ROOM = "userExitRoom";
	public static final String EXTENSION_RESPONSE = "extensionResponse";

	public SFSEvent(String type, Map<String, Object> arguments) {
		super(type, arguments);
	}
}
