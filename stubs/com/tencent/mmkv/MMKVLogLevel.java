/*
 * Stand-in for MMKV's log level (com.tencent.mmkv.MMKVLogLevel), which the app hands to MMKV.initialize(app, level).
 * The store stand-in writes no log, so the level is only taken.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
