/*
 * One shared instance wraps EventBus.getDefault() and keeps no state of its own. Its two calls are
 * the teardown steps a screen runs when it goes away: take the screen off the bus, then drop the
 * stored sticky events.
 */
package mm.frame.core.event;

import de.greenrobot.event.EventBus;

/**
 * The framework's side of the app's event bus: the app registers and posts on
 * EventBus.getDefault(), and the base activities and fragments leave it through here.
 */
public class MMEventBus {

	/**
	 * Created when the class loads, so getInstance always returns this same object.
	 */
	private static final MMEventBus instance = new MMEventBus();

	public static MMEventBus getInstance() {
		return instance;
	}

	/**
	 * Only a registered subscriber is unregistered; EventBus logs a warning for any other.
	 */
	public void unregister(Object subscriber) {
		EventBus bus = EventBus.getDefault();
		if (bus.isRegistered(subscriber)) {
			bus.unregister(subscriber);
		}
	}

	/**
	 * Drops the stored sticky events. Other subscribers stay registered, so live screens keep
	 * getting events after one screen is destroyed.
	 */
	public void clear() {
		EventBus.getDefault().removeAllStickyEvents();
	}
}
