package com.zenlador.baccarat;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's "pref" file, with the game server pointed at this machine. */
public final class Local {

    private Local() {
    }

    public static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Sets the server setting to 127.0.0.1, so no test goes to the address that HomeScreen names. */
    public static SharedPreferences.Editor edit() {
        return pref().edit().putString("server_address", "127.0.0.1");
    }
}
