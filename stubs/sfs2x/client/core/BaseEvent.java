/* Small working replacement of the game server client library's event: a type and its named arguments. */
package sfs2x.client.core;

import java.util.Map;

public class BaseEvent {
	private final String type;
	private final Map<String, Object> arguments;

	public BaseEvent(String type, Map<String, Object> arguments) {
		this.type = type;
		this.arguments = arguments;
	}

	public String getType() { return type; }

	public Map<String, Object> getArguments() { return arguments; }
}
