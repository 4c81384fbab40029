package unnamed

/** The app's event bus. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus
