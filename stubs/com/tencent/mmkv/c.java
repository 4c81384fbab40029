/*
 * Stand-in for MMKV's log level (com.tencent.mmkv.MMKVLogLevel), which the app calls by the scrambled name c
 * (MMKV.p(app, c.LevelError)); no published jar has that name. The store stand-in writes no log, so the level is
 * only taken.
 */
package com.tencent.mmkv;

public enum c {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
