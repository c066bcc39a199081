package com.torderix.cricket;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
