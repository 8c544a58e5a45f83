/* A stand-in for the Bukkit API: only the members that the plug-ins, the example and the tests call. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Calls every @EventHandler method whose one parameter takes the event; what it throws is not swallowed. */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						if (e.getCause() instanceof Error) {
							throw (Error) e.getCause();
						}
						// Bukkit logs a handler's exception and goes on; here it reaches the
						// caller.
						throw (RuntimeException) e.getCause();
					}
				}
			}
		}
	}
}
