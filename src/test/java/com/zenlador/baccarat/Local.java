package com.zenlador.baccarat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** Opens a screen with the intent that started it (null for none) and gives it ms to settle. */
    public static <T extends Activity> T open(Class<T> type, Intent intent, long ms) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return a;
    }

    /** Touches a screen drawn on the 1024 x 768 design at (x, y): down, then up. */
    public static void tap(Activity a, float x, float y) {
        View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        x = x * v.getWidth() / 1024;
        y = y * v.getHeight() / 768;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
