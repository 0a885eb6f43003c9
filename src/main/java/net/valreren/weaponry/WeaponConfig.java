/*
 * Holds a fixed set of typed settings, each with a key, a default and a parser, kept in static
 * fields shared by every reader. load() parses the properties file once into one Properties
 * object, then has every entry re-read its key from it. A key absent from the file, or the file
 * itself missing, sets an entry back to its default instead of keeping an earlier value. Before
 * the first load, get() returns the default.
 */
package net.valreren.weaponry;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

/**
 * Settings read from {@code config/toniweaponry.properties} in the game folder, one key per entry.
 * A missing file, or a value that does not parse, leaves that entry at its default.
 */
public final class WeaponConfig {
    public static final Entry<Double> BACKSTAB = new Entry<>("backstab", 2.0, Double::valueOf);
    public static final Entry<Boolean> TWO_HANDED = new Entry<>("two_handed", true, WeaponConfig::bool);
    public static final Entry<Integer> STUN_TICKS = new Entry<>("stun_ticks", 40, Integer::valueOf);
    public static final Entry<Double> LIFE_STEAL = new Entry<>("life_steal", 0.25, Double::valueOf);
    public static final Entry<Double> BLEED_DAMAGE = new Entry<>("bleed_damage", 1.0, Double::valueOf);
    public static final Entry<Integer> LUNGE_COOLDOWN = new Entry<>("lunge_cooldown", 30, Integer::valueOf);
    public static final Entry<Integer> SLAM_COOLDOWN = new Entry<>("slam_cooldown", 60, Integer::valueOf);

    /**
     * load() updates only the entries listed here, so an entry left out would stay at its default
     * forever.
     */
    private static final List<Entry<?>> ALL =
            List.of(BACKSTAB, TWO_HANDED, STUN_TICKS, LIFE_STEAL, BLEED_DAMAGE, LUNGE_COOLDOWN, SLAM_COOLDOWN);

    private WeaponConfig() {}

    public static void load() {
        Properties props = new Properties();
        Path file = Path.of("config", "toniweaponry.properties");
        // With no file, props stays empty and every entry below falls back to its default.
        if (Files.isRegularFile(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                props.load(in);
            } catch (IOException e) {
                // The read failure is logged, not thrown. The entries are still re-read below from
                // whatever props holds.
                Weaponry.LOG.info("Could not read {}: {}", file, e.getMessage());
            }
        }
        for (Entry<?> e : ALL) e.read(props);
    }

    /**
     * Boolean.valueOf maps any string other than "true" to false. This check makes other strings
     * throw instead, so "maybe" keeps the default of true rather than turning two_handed off.
     */
    private static Boolean bool(String s) {
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) return Boolean.valueOf(s);
        throw new IllegalArgumentException(s);
    }

    public static final class Entry<T> {
        private final String key;
        private final T def;
        private final Function<String, T> parse;
        private T value;

        Entry(String key, T def, Function<String, T> parse) {
            this.key = key;
            this.def = def;
            this.parse = parse;
            // Starting at the default means get() is usable before load() ever runs.
            this.value = def;
        }

        public T get() { return value; }

        private void read(Properties props) {
            String raw = props.getProperty(key);
            try {
                // The raw text is trimmed first, so surrounding spaces do not break
                // Integer.valueOf.
                value = raw == null ? def : parse.apply(raw.trim());
            } catch (IllegalArgumentException e) {
                value = def;
            }
        }
    }
}
