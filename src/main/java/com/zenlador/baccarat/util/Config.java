/*
 * Holds store configuration: the public key used for each app store and the product ids for in-app
 * items. Its only shared state is a static map from store name to public key, filled once when the
 * class loads. All members are static and the class cannot be instantiated.
 */
package com.zenlador.baccarat.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Config class file has the marketing and analytics values
 * 
 */
public class Config {

	public static final String GOOGLE_PLAY_PUBLIC_KEY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY"; // add your Google Play Store public key
	
	public static final String SLIDEME_PUBLIC_KEY = ""; // add your Slide Me Store public key
	public static final String APPLAND_PUBLIC_KEY = ""; // add your Appland Store public key
	public static final String YANDEX_PUBLIC_KEY = ""; // add your Yandex Store public key
	
	/**
	 * Same string as Constants.REMOVEADD, so either constant names the same item.
	 */
	public static final String REMOVEADD = "removeadd";
	/**
	 * Each name gives a chip amount, but the value is an id numbered chips_1 to chips_7 in
	 * ascending order of amount. Lookups match on the id string, not on the constant name.
	 */
	public static final String CHIPS_5000 = "chips_1";
	public static final String CHIPS_10000 = "chips_2";
	public static final String CHIPS_20000 = "chips_3";
	public static final String CHIPS_30000 = "chips_4";
	public static final String CHIPS_50000 = "chips_5";
	public static final String CHIPS_100000 = "chips_6";
	public static final String CHIPS_1000000 = "chips_7";
	
	// Nokia Store keys
	private static final String SKU_50k_NOKIA_STORE = null;
	private static final String SKU_100k_CHANGES_NOKIA_STORE = null;
	private static final String SKU_200k_CHANGES_NOKIA_STORE = null;
	private static final String SKU_500k_CHANGES_NOKIA_STORE = null;
	private static final String SKU_1000k_CHANGES_NOKIA_STORE = null;
	private static final String SKU_2000k_CHANGES_NOKIA_STORE = null;
	private static final String SKU_5000k_CHANGES_NOKIA_STORE = null;
	
	
	// Yandex keys
	private static final String SKU_50k_YANDEX_STORE = null;
	private static final String SKU_100k_YANDEX_STORE = null;
	private static final String SKU_200k_YANDEX_STORE = null;
	private static final String SKU_1000k_YANDEX_STORE = null;
	private static final String SKU_500k_YANDEX_STORE = null;
	private static final String SKU_2000k_YANDEX_STORE = null;
	private static final String SKU_5000k_YANDEX_STORE = null;
	
	// Amazon keys
	private static final String SKU_50k_AMAZON_STORE = null;
	private static final String SKU_100k_AMAZON_STORE = null;
	private static final String SKU_200k_AMAZON_STORE = null;
	private static final String SKU_500k_AMAZON_STORE = null;
	private static final String SKU_1000k_AMAZON_STORE = null;
	private static final String SKU_2000k_AMAZON_STORE = null;
	private static final String SKU_5000k_AMAZON_STORE = null;
	
	// Appland keys
	private static final String SKU_50k_APPLAND_STORE = null;
	private static final String SKU_100k_APPLAND_STORE = null;
	private static final String SKU_200k_APPLAND_STORE = null;
	private static final String SKU_500k_APPLAND_STORE = null;
	private static final String SKU_1000k_APPLAND_STORE = null;
	private static final String SKU_2000k_APPLAND_STORE = null;
	private static final String SKU_5000k_APPLAND_STORE = null;
	
	
	// Slide Me keys
	private static final String SKU_50k_SLIDEME_STORE = null;
	private static final String SKU_100k_SLIDEME_STORE = null;
	private static final String SKU_200k_SLIDEME_STORE = null;
	private static final String SKU_500k_SLIDEME_STORE = null;
	private static final String SKU_1000k_SLIDEME_STORE = null;
	private static final String SKU_2000k_SLIDEME_STORE = null;
	private static final String SKU_5000k_SLIDEME_STORE = null;

	/**
	 * Keys are store names, such as "com.google.play", and values are the public keys from the
	 * constants above. The map is public and mutable, so any code can add or replace entries at
	 * run time.
	 */
	public static final Map<String, String> STORE_KEYS_MAP = new HashMap<String, String>();
	
	/**
	 * Runs once when the class loads, so the Google Play entry is present before any code reads
	 * the map.
	 */
	static
	{
		STORE_KEYS_MAP.put("com.google.play", GOOGLE_PLAY_PUBLIC_KEY);
	}
	
	/**
	 * Private constructor, so callers reach these values only through the static members.
	 */
	private Config() {
    }
}
