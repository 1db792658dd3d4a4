package com.zenlador.baccarat.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random letters and digits of a fixed length; the stores use one as a purchase's payload.
 */
public class RandomString {

	private static final char[] SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
			.toCharArray();
	private final Random random = new SecureRandom();
	private final char[] buf;

	public RandomString(int length) {
		buf = new char[length];
	}

	public String nextString() {
		for (int i = 0; i < buf.length; i++) {
			buf[i] = SYMBOLS[random.nextInt(SYMBOLS.length)];
		}
		return new String(buf);
	}
}
