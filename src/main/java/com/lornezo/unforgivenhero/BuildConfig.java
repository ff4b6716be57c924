package com.lornezo.unforgivenhero;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
