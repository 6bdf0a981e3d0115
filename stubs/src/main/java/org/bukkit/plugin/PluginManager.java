package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the server's API: every event reaches each @EventHandler method whose parameter type
// it fits, in EventPriority order, listeners of one priority in the order they were registered.
public class PluginManager {
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final JavaPlugin plugin;

		Handler(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}

		int priority() {
			return method.getAnnotation(EventHandler.class).priority().ordinal();
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				Handler handler = new Handler(listener, method, plugin);
				int at = handlers.size();
				while (at > 0 && handlers.get(at - 1).priority() > handler.priority()) {
					at--;
				}
				handlers.add(at, handler);
			}
		}
	}

	/**
	 * An exception in a handler is printed and the event goes on to the others.
	 */
	public <T extends Event> T callEvent(T event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName());
					(e.getCause() != null ? e.getCause() : e).printStackTrace();
				}
			}
		}
		return event;
	}
}
