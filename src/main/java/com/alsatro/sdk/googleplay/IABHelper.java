package com.alsatro.sdk.googleplay;

import com.alsatro.sdk.AbsSdkHelper;

/**
 * Stand-in helper: registered when BuildConfig switches it on, it brings in no SDK, and no call of
 * the game reaches one, so it keeps the default lifecycle of AbsSdkHelper.
 */
public class IABHelper extends AbsSdkHelper {
}
