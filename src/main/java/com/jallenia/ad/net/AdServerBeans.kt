package com.jallenia.ad.net

/** The own ad server's splash answer; no screen shows it, so no field of it is read. */
class SplashBean

/** The own ad server's reward-video answer; no screen shows it, so no field of it is read. */
class VideoBean

/** The own ad server's interstitial answer; no screen shows it, so no field of it is read. */
class InsertBean
