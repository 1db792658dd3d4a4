/*
 * Stand-in for the game server that HomeScreen, RoomScreen and GameScreenMulti play through: a
 * plain Java program (no Android) on 127.0.0.1 speaking the client replacement's encoding
 * (SFSObject). Zone "baccarat" with "The Lobby" and, in groups macau, bahamas, lasvegas and
 * stmartin, the four tables of RoomListAdapter.roomList with 10 seats each; the rounds of each
 * table (start, then cards after the betting time, then the next start after the settling time);
 * the players' extension commands relayed to the table; bots while a table holds fewer than
 * three players. Start it with
 *   java -cp target/classes com.zenlador.baccarat.server.GameServer [port [betMillis settleMillis]]
 * (defaults 9933, 15000 and 12000; the system properties baccarat.betMillis and
 * baccarat.settleMillis set the times too). In a test: GameServer.start(port, bet, settle), close().
 */
package com.zenlador.baccarat.server;

import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServer implements Closeable {
	static final String[] GROUPS = { "macau", "bahamas", "lasvegas", "stmartin" };
	/** The tables of each group, named as in RoomListAdapter.roomList. */
	static final String[][] TABLES = {
			{ "Macau Low", "Macau Medium", "Macau High", "Macau 777" },
			{ "Bahamas Low", "Bahamas Medium", "Bahamas High", "Bahamas 777" },
			{ "Las Vegas Low", "Las Vegas Medium", "Las Vegas High", "Las Vegas 777" },
			{ "St Martin Low", "St Martin Medium", "St Martin High", "St Martin 777" } };
	static final int SEATS = 10, BOT_FILL = 3, LOBBY_MAX = 1000;

	/** A room; game rooms have seats 1..SEATS, each free, a player's or a bot's. */
	static class Table {
		final int id;
		final String name, group;
		final boolean game;
		final List<Conn> users = new ArrayList<Conn>();
		final Conn[] seat = new Conn[SEATS + 1];
		final boolean[] bot = new boolean[SEATS + 1];
		boolean running;

		Table(int id, String name, String group, boolean game) {
			this.id = id;
			this.name = name;
			this.group = group;
			this.game = game;
		}
	}

	static class Conn {
		final Socket socket;
		String name;
		int id, seat;
		Table table;
		SFSObject ready, update;

		Conn(Socket socket) {
			this.socket = socket;
		}
	}

	private final ServerSocket server;
	private final long betMillis, settleMillis;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "rounds");
		t.setDaemon(true);
		return t;
	});
	private final List<Table> tables = new ArrayList<Table>();
	private final List<Conn> conns = new ArrayList<Conn>();
	private final Random random = new Random();
	private int nextUserId = 1;

	public GameServer(int port, long betMillis, long settleMillis) throws IOException {
		this.betMillis = betMillis;
		this.settleMillis = settleMillis;
		tables.add(new Table(0, "The Lobby", "default", false));
		for (int g = 0; g < GROUPS.length; g++) {
			for (String name : TABLES[g]) tables.add(new Table(tables.size(), name, GROUPS[g], true));
		}
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					Conn c = new Conn(server.accept());
					Thread t = new Thread(() -> serve(c), "player");
					t.setDaemon(true);
					t.start();
				}
			} catch (IOException closed) {
				// close() ends the accept loop
			}
		}, "accept").start();
	}

	public static GameServer start(int port, long betMillis, long settleMillis) throws IOException {
		return new GameServer(port, betMillis, settleMillis);
	}

	public static GameServer start(int port) throws IOException {
		return start(port, Long.getLong("baccarat.betMillis", 15000), Long.getLong("baccarat.settleMillis", 12000));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9933;
		GameServer s = args.length > 2 ? start(port, Long.parseLong(args[1]), Long.parseLong(args[2])) : start(port);
		System.out.println("Game server stand-in listening on " + s.server.getInetAddress().getHostAddress() + ":" + s.getPort());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void close() throws IOException {
		server.close();
		timer.shutdownNow();
		synchronized (this) {
			for (Conn c : conns) c.socket.close();
		}
	}

	private void serve(Conn c) {
		synchronized (this) {
			conns.add(c);
		}
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()));
			while (true) {
				SFSObject m = SFSObject.read(in);
				synchronized (this) {
					handle(c, m);
				}
			}
		} catch (IOException | RuntimeException gone) {
			// the player left, or sent what this server cannot read
		}
		synchronized (this) {
			conns.remove(c);
			leave(c);
		}
		try {
			c.socket.close();
		} catch (IOException ignored) {
		}
	}

	private void handle(Conn c, SFSObject m) {
		String type = m.getUtfString("t");
		if (type.equals("login")) {
			if (c.name != null || !"baccarat".equals(m.getUtfString("zone"))) {
				send(c, error("loginError", c.name != null ? "Already logged in" : "Unknown zone"));
				return;
			}
			c.id = nextUserId++;
			c.name = m.getUtfString("user");
			for (Table r : tables) {
				SFSObject o = msg("room", r);
				o.putInt("id", r.id);
				o.putUtfString("name", r.name);
				o.putUtfString("group", r.group);
				o.putBool("game", r.game);
				o.putInt("count", r.users.size());
				o.putInt("max", r.game ? SEATS : LOBBY_MAX);
				send(c, o);
			}
			SFSObject o = msg("login", null);
			o.putInt("id", c.id);
			o.putUtfString("name", c.name);
			send(c, o);
		} else if (c.name == null) {
			send(c, error("loginError", "Not logged in"));
		} else if (type.equals("join")) {
			join(c, m.getUtfString("name"));
		} else if (type.equals("ext") && c.table != null && c.table.game && c.table.id == m.getInt("room")) {
			extension(c, c.table, m.getUtfString("cmd"), m.getSFSObject("params"));
		}
	}

	private void join(Conn c, String name) {
		Table r = null;
		for (Table t : tables) {
			if (t.name.equals(name)) r = t;
		}
		if (r == null || r == c.table) {
			send(c, error("roomJoinError", r == null ? "No room " + name : "Already in " + name));
			return;
		}
		int s = 0;
		if (r.game) {
			// a player takes a bot's seat if the table has one, else the first free seat
			for (int i = 1; i <= SEATS && s == 0; i++) s = r.bot[i] ? i : 0;
			for (int i = 1; i <= SEATS && s == 0; i++) s = r.seat[i] == null ? i : 0;
			if (s == 0) {
				send(c, error("roomJoinError", "Room " + name + " is full"));
				return;
			}
		}
		leave(c);
		if (r.bot[s]) {
			r.bot[s] = false;
			relay(r, "removebot", seatObj(s));
		}
		c.table = r;
		c.seat = s;
		c.ready = c.update = null;
		r.seat[s] = r.game ? c : null;
		SFSObject o = msg("roomJoin", r);
		o.putInt("seat", s);
		send(c, o);
		for (Conn u : r.users) send(u, userMsg("userEnterRoom", c, r));
		r.users.add(c);
		fillBots(r, c);
		counts(r);
	}

	private void leave(Conn c) {
		Table r = c.table;
		if (r == null) return;
		r.users.remove(c);
		r.seat[c.seat] = null;
		c.table = null;
		for (Conn u : r.users) {
			send(u, userMsg("userExitRoom", c, r));
			if (r.game) ext(u, "usergone", seatObj(c.seat));
		}
		fillBots(r, null);
		counts(r);
	}

	/** Keeps BOT_FILL seats taken while the table holds fewer players; none when it is empty. */
	private void fillBots(Table r, Conn joiner) {
		if (!r.game) return;
		if (r.users.isEmpty()) {
			Arrays.fill(r.bot, false);
			return;
		}
		int taken = r.users.size();
		for (boolean b : r.bot) taken += b ? 1 : 0;
		for (int s = 1; s <= SEATS && taken < BOT_FILL; s++) {
			if (r.seat[s] == null && !r.bot[s]) {
				r.bot[s] = true;
				taken++;
				// the joiner hears of the table's bots when it is ready
				for (Conn u : r.users) {
					if (u != joiner) ext(u, "createbot", seatObj(s));
				}
			}
		}
	}

	private void extension(Conn c, Table r, String cmd, SFSObject p) {
		if (cmd.equals("ready")) {
			c.ready = p;
			for (Conn u : r.users) {
				if (u == c) continue;
				ext(u, "imagesrcvd", p);
				if (u.ready != null) ext(c, "imagesrcvd", u.ready);
				if (u.update != null) ext(c, "updateall", u.update);
			}
			for (int s = 1; s <= SEATS; s++) {
				if (r.bot[s]) ext(c, "createbot", seatObj(s));
			}
			if (r.running) {
				ext(c, "wait", seatObj(c.seat));
			} else {
				r.running = true;
				startRound(r);
			}
		} else if (cmd.equals("update")) {
			c.update = p;
			relay(r, "updateall", p);
		} else if (cmd.equals("sendbet")) {
			relay(r, "otherimage", p);
		} else if (cmd.equals("clearchip")) {
			relay(r, "clear", p);
		} else if (cmd.equals("sendwin")) {
			relay(r, "win", p);
		} else if (cmd.equals("lost")) {
			relay(r, "loose", p);
		}
	}

	private void startRound(Table r) {
		if (r.users.isEmpty()) {
			r.running = false;
			return;
		}
		SFSObject p = new SFSObject();
		p.putBool("gamestrated", true);
		relay(r, "start", p);
		timer.schedule(() -> {
			synchronized (this) {
				deal(r);
			}
		}, betMillis, TimeUnit.MILLISECONDS);
	}

	/** Sends six distinct indices into ArrangeCards.initCards() (52 cards). */
	private void deal(Table r) {
		if (r.users.isEmpty()) {
			r.running = false;
			return;
		}
		List<Integer> deck = new ArrayList<Integer>();
		for (int i = 0; i < 52; i++) deck.add(i);
		Collections.shuffle(deck, random);
		SFSObject p = new SFSObject();
		p.putIntArray("Cardsall", deck.subList(0, 6));
		relay(r, "cards", p);
		timer.schedule(() -> {
			synchronized (this) {
				startRound(r);
			}
		}, settleMillis, TimeUnit.MILLISECONDS);
	}

	private void counts(Table r) {
		SFSObject o = msg("count", r);
		o.putInt("count", r.users.size());
		for (Conn u : conns) {
			if (u.name != null) send(u, o);
		}
	}

	private static SFSObject msg(String type, Table r) {
		SFSObject o = new SFSObject();
		o.putUtfString("t", type);
		if (r != null) o.putInt("room", r.id);
		return o;
	}

	private static SFSObject error(String type, String text) {
		SFSObject o = msg(type, null);
		o.putUtfString("error", text);
		return o;
	}

	private static SFSObject userMsg(String type, Conn c, Table r) {
		SFSObject o = msg(type, r);
		o.putInt("id", c.id);
		o.putUtfString("name", c.name);
		o.putInt("seat", c.seat);
		return o;
	}

	private static SFSObject seatObj(int seat) {
		SFSObject p = new SFSObject();
		p.putInt("player", seat);
		return p;
	}

	private void relay(Table r, String cmd, SFSObject p) {
		for (Conn u : r.users) ext(u, cmd, p);
	}

	private void ext(Conn c, String cmd, SFSObject p) {
		SFSObject o = msg("ext", null);
		o.putUtfString("cmd", cmd);
		o.putSFSObject("params", p);
		send(c, o);
	}

	private void send(Conn c, SFSObject m) {
		try {
			OutputStream out = c.socket.getOutputStream();
			out.write(m.toBytes());
		} catch (IOException e) {
			// its reader thread sees the closed connection and lets the player leave
		}
	}
}
