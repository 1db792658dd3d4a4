package com.zenlador.baccarat.model;

import sfs2x.client.SmartFox;

/**
 * Holds the one game server client: HomeScreen connects and logs it in, RoomScreen and
 * GameScreenMulti then use the same connection.
 */
public class SFSController {

	private static SmartFox sfsClient;

	public static SmartFox getSFSClient() {
		if (sfsClient == null) {
			sfsClient = new SmartFox();
		}
		return sfsClient;
	}
}
