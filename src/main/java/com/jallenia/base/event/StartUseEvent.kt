package com.jallenia.base.event

/** Posted on the event bus each time the app's use-time tracking is started (UserTimeUtil.startUse). */
class StartUseEvent
