package com.velvivik.englishidioms;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
