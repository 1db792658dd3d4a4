/* Small working replacement of the game server client library's user: its seat (1..10, 0 outside a game room) and room. */
package sfs2x.client.entities;

public class User {
	private final int id;
	private final String name;
	private int playerId;
	private Room room;

	public User(int id, String name, int playerId, Room room) {
		this.id = id;
		this.name = name;
		this.playerId = playerId;
		this.room = room;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public int getPlayerId() { return playerId; }

	public boolean isJoinedInRoom(Room room) {
		return room != null && this.room == room;
	}

	public void setJoinedRoom(Room room, int playerId) {
		this.room = room;
		this.playerId = playerId;
	}
}
