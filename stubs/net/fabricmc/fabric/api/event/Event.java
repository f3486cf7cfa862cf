// Stand-in for Fabric API's event (net.fabricmc.fabric.api.event.Event): listeners called in the order registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** invokerFactory builds one listener that calls every listener of the live list it is given. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Calls every registered listener in order. */
    public T invoker() {
        return invoker;
    }
}
