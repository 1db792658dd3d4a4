/*
 * Small working replacement of the game server client library's data object. It also holds the
 * wire encoding shared by the client replacement and the stand-in game server: a field count,
 * then per field its key, a type byte (I int, B bool, S string, A int array, O object) and value.
 */
package com.smartfoxserver.v2.entities.data;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SFSObject implements ISFSObject {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public void putInt(String key, int value) { map.put(key, value); }
	public Integer getInt(String key) { return (Integer) map.get(key); }
	public void putUtfString(String key, String value) { map.put(key, value); }
	public String getUtfString(String key) { return (String) map.get(key); }
	public void putBool(String key, boolean value) { map.put(key, value); }
	public Boolean getBool(String key) { return (Boolean) map.get(key); }
	public void putIntArray(String key, Collection<Integer> value) { map.put(key, new ArrayList<Integer>(value)); }
	@SuppressWarnings("unchecked")
	public Collection<Integer> getIntArray(String key) { return (Collection<Integer>) map.get(key); }
	/**
	 * Takes and returns the concrete SFSObject, where the library's methods use ISFSObject; write
	 * and read depend on this to nest objects under the O type byte.
	 */
	public void putSFSObject(String key, SFSObject value) { map.put(key, value); }
	public SFSObject getSFSObject(String key) { return (SFSObject) map.get(key); }

	@SuppressWarnings("unchecked")
	public void write(DataOutputStream out) throws IOException {
		out.writeShort(map.size());
		for (Map.Entry<String, Object> e : map.entrySet()) {
			out.writeUTF(e.getKey());
			Object v = e.getValue();
			if (v instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) v); }
			else if (v instanceof Boolean) { out.writeByte('B'); out.writeBoolean((Boolean) v); }
			else if (v instanceof String) { out.writeByte('S'); out.writeUTF((String) v); }
			else if (v instanceof SFSObject) { out.writeByte('O'); ((SFSObject) v).write(out); }
			else {
				Collection<Integer> a = (Collection<Integer>) v;
				out.writeByte('A');
				out.writeShort(a.size());
				for (int i : a) out.writeInt(i);
			}
		}
	}

	public byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			write(new DataOutputStream(bytes));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * The library builds an object from bytes with newFromBinaryData; this reader instead parses
	 * the stub's own stream format recursively, and throws IOException on an unknown type byte.
	 */
	public static SFSObject read(DataInputStream in) throws IOException {
		SFSObject o = new SFSObject();
		for (int n = in.readUnsignedShort(); n > 0; n--) {
			String key = in.readUTF();
			switch (in.readByte()) {
			case 'I': o.map.put(key, in.readInt()); break;
			case 'B': o.map.put(key, in.readBoolean()); break;
			case 'S': o.map.put(key, in.readUTF()); break;
			case 'O': o.map.put(key, read(in)); break;
			case 'A':
				ArrayList<Integer> a = new ArrayList<Integer>();
				for (int c = in.readUnsignedShort(); c > 0; c--) a.add(in.readInt());
				o.map.put(key, a);
				break;
			default: throw new IOException("bad field type in " + key);
			}
		}
		return o;
	}
}
