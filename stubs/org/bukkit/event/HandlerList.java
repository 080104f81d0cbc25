// Stand-in for the server (Bukkit API): the registered event handlers, one list for all events
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class HandlerList {
    private record Handler(Listener listener, Method method, EventHandler info) {}

    private static final List<Handler> HANDLERS = new ArrayList<>();

    public static void register(Listener listener) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info == null || m.isBridge() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                continue;
            m.setAccessible(true);
            HANDLERS.add(new Handler(listener, m, info));
        }
    }

    public static void call(Event event) {
        // Handlers run in registration order; Bukkit orders them by priority, which this stub's
        // annotation lacks.
        for (Handler h : List.copyOf(HANDLERS)) {
            Class<?> type = h.method.getParameterTypes()[0];
            if (!HANDLERS.contains(h) || !type.isInstance(event) || list(type) != list(event.getClass())) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                // A handler's exception reaches the caller here; Bukkit logs it and goes on to the
                // next handler.
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Each event class has its own handlers, except a damage-by-entity event, which goes to the damage event's handlers.
    private static Class<?> list(Class<?> type) { return type == EntityDamageByEntityEvent.class ? EntityDamageEvent.class : type; }
    public static void unregisterAll(Listener listener) { HANDLERS.removeIf(h -> h.listener == listener); }
    public static void unregisterAll() { HANDLERS.clear(); }
}
