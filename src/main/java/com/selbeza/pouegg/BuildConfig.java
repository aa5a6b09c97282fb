package com.selbeza.pouegg;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
