/*
 * Shared string keys and fixed values for the whole app. Several constants name entries in the
 * private preferences file, and BootReceiver reads the notification settings from it. A long run
 * of constants maps chip amounts to item ids in three numbered families.
 */
package com.zenlador.baccarat.util;

/**
 * common static constants
 * 
 */
public class Constants {

	/**
	 * BootReceiver reads this with a default of true, so notifications count as enabled until the
	 * value is stored as false.
	 */
	public static final String IS_NOTIFICATIONS_ENABLED = "notificationenabled";

	/**
	 * BootReceiver reads this as the repeat interval for its alarm, with a default of two days.
	 */
	public static final String NOTIFICATION_INTERVAL = "notificationinterval";

	public static final String BRIBEPOPUPSHOW = "bribepopupshow";

	/**
	 * This field is not final, so any code can reassign it, and later readers then see the new
	 * string.
	 */
	public static String FIRST_LOGIN = "FIRST_LOGIN";

	public static final long ADS_TIME_INTERVAL = 180000;

	public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	
	/**
	 * Name of the private preferences file that BootReceiver opens with MODE_PRIVATE. The
	 * preference keys here are looked up in that file.
	 */
	public static final String PREFERENCE_NAME = "pref";

	public static final String IS_BUYER = "IS_BUYER";
	
	public static final String BALANCE = "balance";
	
	public static final String YOURBET = "yourbet"; 
	 
	public static final String GIFTADDED = "giftadded"; 
	
	public static final String CURRENLEVEL = "currentlevel"; 
	
	public static final String LOOSECOUNT =  "loosebet";
	
	public static final String NOCOIN = "nocoin";
	
	/**
	 * Same string as Config.REMOVEADD.
	 */
	public static final String REMOVEADD = "removeadd";
	
	public static final String LANGUAGE = "languagesel";
	
	public static final String TIME_TILL_END = "timetillend";
	
	public static final String CARDDEALT = "carddealt";
	
	public static final String LEVELPROGRESS = "levelprogress";
	
	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	
	public static final String SIGNEDIN = "signedin";
	
	public static final String GUEST = "guest";
	
	public static final String  FIRST_FBLOGIN = "Firstfblogin";
	
	public static final String USERNAME = "USERNAME";
	
	public static final String IMGURL = "IMGURL";
	
	public static final String EMAIL = "EMAIL";
	
	/**
	 * The ids chips_1 to chips_16 run in ascending order of the amount in each name. CHIPS_10000k
	 * is chips_12, which falls between chips_11 (8000k) and chips_13 (12000k). The strings chips_1
	 * to chips_7 are also used by Config's CHIPS_ constants, whose names give different amounts,
	 * so only the id string identifies an item.
	 */
	public static final String CHIPS_100k = "chips_1";
	
	public static final String CHIPS_10000k = "chips_12";
	
	public static final String CHIPS_200k = "chips_2";
	
	public static final String CHIPS_400k = "chips_3";
	
	public static final String CHIPS_700k = "chips_4";
	
	public static final String CHIPS_1000k = "chips_5";
	
	public static final String CHIPS_1500k = "chips_6";
	
	public static final String CHIPS_2500k = "chips_7";
	

	public static final String CHIPS_3500k = "chips_8";
	
	public static final String CHIPS_4500k = "chips_9";
	
	public static final String CHIPS_6000k = "chips_10";
	
	public static final String CHIPS_8000k = "chips_11";
	
	
	public static final String CHIPS_12000k = "chips_13";
	
	public static final String CHIPS_16000k = "chips_14";
	
	public static final String CHIPS_18000k = "chips_15";
	
	public static final String CHIPS_25000k = "chips_16";
	
	public static final String BONUSVALUE = "BONUSVALUE";
	
	public static final String REQUESTCHIPS = "REQUESTCHIPS";
	
	public static final String CARDCOUNT = "CARDCOUNT";
	
	public static final String CASINONUMBER = "CASINONUMBER";
	
	public static final String TABLENUMBER = "TABLENUMBER";
	
	public static final String SOUNDSONOFF = "SOUNDSONOFF";
	
	public static final String SCORESHARE = "sharescore";
	
	/**
	 * The thchips_ family uses the same numbers 1 to 16, and each amount in the names is 1.3 times
	 * the matching base amount. For example, 100k becomes 130k and 25000k becomes 32500k.
	 */
	public static final String CHIPS_13000k3 = "thchips_12";
	
	public static final String CHIPS_130k3 = "thchips_1";
	
	public static final String CHIPS_260k3 = "thchips_2";
	
	public static final String CHIPS_520k3 = "thchips_3";
	
	public static final String CHIPS_910k3 = "thchips_4";
	
	public static final String CHIPS_1300k3 = "thchips_5";
	
	public static final String CHIPS_1950k3 = "thchips_6";
	
	public static final String CHIPS_3250k3 = "thchips_7";
	
	public static final String CHIPS_4550k3 = "thchips_8";
	
	public static final String CHIPS_5850k3 = "thchips_9";
	
	public static final String CHIPS_7800k3 = "thchips_10";
	
	public static final String CHIPS_10400k3 = "thchips_11";
	
	public static final String CHIPS_15600k3 = "thchips_13";
	
	public static final String CHIPS_20800k3 = "thchips_14";
	
	public static final String CHIPS_23400k3 = "thchips_15";
	
	public static final String CHIPS_32500k3 = "thchips_16";
	
	/**
	 * The twchips_ family follows the same numbering with amounts 1.2 times the base, so 100k
	 * becomes 120k and 10000k becomes 12000k.
	 */
	public static final String CHIPS_12000k2 = "twchips_12";
	
	public static final String CHIPS_1200k2 = "twchips_5";
	
	public static final String CHIPS_120k2 = "twchips_1";
	
	public static final String CHIPS_240k2 = "twchips_2";
	
	public static final String CHIPS_480k2 = "twchips_3";
	
	public static final String CHIPS_840k2 = "twchips_4";
	
	public static final String CHIPS_1800k2 = "twchips_6";
	
	public static final String CHIPS_3000k2 = "twchips_7";
	
	public static final String CHIPS_4200k2 = "twchips_8";
	
	public static final String CHIPS_5400k2 = "twchips_9";
	
	public static final String CHIPS_7200k2 = "twchips_10";
	
	public static final String CHIPS_9600k2 = "twchips_11";
	
	
	public static final String CHIPS_14400k2 = "twchips_13";
	
	public static final String CHIPS_19200k2 = "twchips_14";
	
	public static final String CHIPS_21600k2 = "twchips_15";
	
	public static final String CHIPS_30000k2 = "twchips_16";

}
