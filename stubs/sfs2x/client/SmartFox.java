/*
 * Small working replacement of the game server client library: a TCP connection to the server
 * (the stand-in in com.zenlador.baccarat.server), messages in the SFSObject encoding, the room
 * list and the player's own user, and events dispatched on the Android main thread to the
 * listeners registered for their type.
 */
package sfs2x.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.User;
import sfs2x.client.requests.BaseRequest;

/**
 * Events reach listeners on the Android main thread through the Handler, whereas the library's
 * Java client dispatches them on its own threads, so listeners here may touch views directly.
 */
public class SmartFox {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "sfs-writer");
			t.setDaemon(true);
			return t;
		}
	});
	private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
	private final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
	private volatile Socket socket;
	private User mySelf;
	private Room lastJoinedRoom;

	public void connect(String host) {
		connect(host, 9933);
	}

	/** Opens a new connection (closing any former one); dispatches "connection" with "success". */
	public void connect(final String host, final int port) {
		disconnect();
		final Socket s = new Socket();
		socket = s;
		Thread reader = new Thread(new Runnable() {
			public void run() {
				DataInputStream in;
				try {
					s.connect(new InetSocketAddress(host, port), 10000);
					in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
				} catch (IOException e) {
					post(s, SFSEvent.CONNECTION, false);
					return;
				}
				post(s, SFSEvent.CONNECTION, true);
				try {
					while (true) {
						final SFSObject m = SFSObject.read(in);
						main.post(new Runnable() {
							public void run() {
								if (s == socket) handle(m);
							}
						});
					}
				} catch (IOException e) {
					post(s, SFSEvent.CONNECTION_LOST, null);
				}
			}
		}, "sfs-reader");
		reader.setDaemon(true);
		reader.start();
	}

	private void post(final Socket s, final String type, final Boolean success) {
		main.post(new Runnable() {
			public void run() {
				if (s != socket) return;
				Map<String, Object> args = new HashMap<String, Object>();
				if (success != null) args.put("success", success);
				if (!Boolean.TRUE.equals(success)) closeSocket();
				fire(type, args);
			}
		});
	}

	public boolean isConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	/** Closes the connection without an event. */
	public void disconnect() {
		// The library's disconnect() instead dispatches connectionLost with the manual reason;
		// here rooms and the own user are simply cleared and no listener hears of it.
		closeSocket();
	}

	private void closeSocket() {
		Socket s = socket;
		socket = null;
		rooms.clear();
		mySelf = null;
		lastJoinedRoom = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void send(BaseRequest request) {
		final Socket s = socket;
		if (s == null) return;
		final byte[] bytes = request.getMessage().toBytes();
		writer.execute(new Runnable() {
			public void run() {
				try {
					s.getOutputStream().write(bytes);
				} catch (IOException e) {
					Log.w("SmartFox", "send failed: " + e);
				}
			}
		});
	}

	public void addEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list == null) listeners.put(type, list = new ArrayList<IEventListener>());
		if (!list.contains(listener)) list.add(listener);
	}

	public void removeEventListener(String type, IEventListener listener) {
		List<IEventListener> list = listeners.get(type);
		if (list != null) list.remove(listener);
	}

	public void removeAllEventListeners() {
		listeners.clear();
	}

	public User getMySelf() { return mySelf; }

	public Room getLastJoinedRoom() { return lastJoinedRoom; }

	public Room getRoomByName(String name) {
		for (Room r : rooms.values()) {
			if (r.getName().equals(name)) return r;
		}
		return null;
	}

	public List<Room> getRoomListFromGroup(String groupId) {
		List<Room> list = new ArrayList<Room>();
		for (Room r : rooms.values()) {
			if (r.getGroupId().equals(groupId)) list.add(r);
		}
		return list;
	}

	/** Applies one server message (on the main thread) and dispatches its event, if it has one. */
	private void handle(SFSObject m) {
		String type = m.getUtfString("t");
		Map<String, Object> args = new HashMap<String, Object>();
		Room room = rooms.get(m.getInt("room"));
		if (type.equals("room")) {
			rooms.put(m.getInt("id"), new Room(m.getInt("id"), m.getUtfString("name"), m.getUtfString("group"),
					m.getBool("game"), m.getInt("count"), m.getInt("max")));
			return;
		} else if (type.equals("count")) {
			if (room != null) room.setUserCount(m.getInt("count"));
			return;
		} else if (type.equals(SFSEvent.LOGIN)) {
			mySelf = new User(m.getInt("id"), m.getUtfString("name"), 0, null);
			args.put("user", mySelf);
		} else if (type.equals(SFSEvent.ROOM_JOIN)) {
			lastJoinedRoom = room;
			mySelf.setJoinedRoom(room, m.getInt("seat"));
			args.put("room", room);
		} else if (type.equals(SFSEvent.USER_ENTER_ROOM) || type.equals(SFSEvent.USER_EXIT_ROOM)) {
			args.put("user", new User(m.getInt("id"), m.getUtfString("name"), m.getInt("seat"),
					type.equals(SFSEvent.USER_ENTER_ROOM) ? room : null));
			args.put("room", room);
		} else if (type.equals("ext")) {
			type = SFSEvent.EXTENSION_RESPONSE;
			args.put("cmd", m.getUtfString("cmd"));
			args.put("params", m.getSFSObject("params"));
		} else {
			args.put("errorMessage", m.getUtfString("error"));
		}
		fire(type, args);
	}

	private void fire(String type, Map<String, Object> args) {
		List<IEventListener> list = listeners.get(type);
		if (list == null) return;
		BaseEvent event = new SFSEvent(type, args);
		for (IEventListener l : new ArrayList<IEventListener>(list)) {
			try {
				l.dispatch(event);
			} catch (SFSException e) {
				Log.w("SmartFox", "listener failed: " + e);
			}
		}
	}
}
