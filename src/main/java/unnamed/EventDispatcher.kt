package unnamed

/** The app's event bus. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus

/** The app's default event bus instance, e.g. `eventBus.post(event)`. */
val eventBus: EventDispatcher get() = EventDispatcher.getDefault()
