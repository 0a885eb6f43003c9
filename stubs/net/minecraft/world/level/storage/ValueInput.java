// Stand-in for the game: entity data being loaded, read from a map.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, Object> values;
    public ValueInput(Map<String, Object> values) { this.values = values; }
    public float getFloatOr(String key, float def) { return values.get(key) instanceof Float f ? f : def; }
    public boolean getBooleanOr(String key, boolean def) { return values.get(key) instanceof Boolean b ? b : def; }
    /**
     * Only the class is checked here; the game's read decodes the value through a codec.
     */
    public <T> Optional<T> read(String key, Class<T> type) { return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast); }
}
