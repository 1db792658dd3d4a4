package com.zenlador.baccarat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
