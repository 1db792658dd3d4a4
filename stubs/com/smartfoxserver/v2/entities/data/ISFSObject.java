/* Small working replacement of the game server client library's data object: the members the screens call. */
package com.smartfoxserver.v2.entities.data;

import java.util.Collection;

public interface ISFSObject {
	void putInt(String key, int value);

	Integer getInt(String key);

	void putUtfString(String key, String value);

	String getUtfString(String key);

	Boolean getBool(String key);

	Collection<Integer> getIntArray(String key);
}
