// Stand-in for the game: saved entity data, kept in a map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();
    public void putFloat(String key, float v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public <T> void store(String key, T v) { values.put(key, v); }
}
