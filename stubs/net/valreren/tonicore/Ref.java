// Stand-in for the tonicore library: supplies a registered object.
package net.valreren.tonicore;

import java.util.function.Supplier;

public final class Ref<T> implements Supplier<T> {
    private final T value;
    Ref(T value) { this.value = value; }
    @Override public T get() { return value; }
}
