package unnamed

/** What a banner reports back to the screen that asked for it (no ad service answers here, so nothing is reported). */
interface AdCallback
