// Stand-in for the game: a damage type, read from its data file.
package net.minecraft.world.damagesource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record DamageType(String msgId) {
    private static final Pattern MESSAGE_ID = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]*)\"");

    /**
     * Reads only message_id, unlike the game's full codec.
     */
    public static DamageType fromJson(String json) {
        Matcher m = MESSAGE_ID.matcher(json);
        if (!m.find()) throw new IllegalStateException("No message_id in damage type");
        return new DamageType(m.group(1));
    }
}
