/* Small working replacement of the game server client library's room, as the server lists it. */
package sfs2x.client.entities;

/**
 * Holds fixed room details; only the user count can change after construction.
 */
public class Room {
	private final int id;
	private final String name, groupId;
	private final boolean game;
	private final int maxUsers;
	private int userCount;

	public Room(int id, String name, String groupId, boolean game, int userCount, int maxUsers) {
		this.id = id;
		this.name = name;
		this.groupId = groupId;
		this.game = game;
		this.userCount = userCount;
		this.maxUsers = maxUsers;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public String getGroupId() { return groupId; }
	public boolean isGame() { return game; }
	public int getUserCount() { return userCount; }
	public void setUserCount(int userCount) { this.userCount = userCount; }
	public int getMaxUsers() { return maxUsers; }
}
