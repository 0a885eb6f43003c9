// Stand-in for Forge: one event's bus. Consumer listeners only read; a Predicate listener that answers true cancels.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class EventBus<E> {
    protected final List<Predicate<E>> listeners = new ArrayList<>();

    public void addListener(Consumer<E> listener) { listeners.add(e -> { listener.accept(e); return false; }); }

    /** Runs the listeners in order; true when one cancelled. */
    public boolean post(E event) {
        for (Predicate<E> l : listeners) if (l.test(event)) return true;
        return false;
    }

    public static class Cancellable<E> extends EventBus<E> {
        public void addListener(Predicate<E> listener) { listeners.add(listener); }
    }
}
