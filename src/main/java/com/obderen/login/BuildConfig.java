package com.obderen.login;

public final class BuildConfig {
}
