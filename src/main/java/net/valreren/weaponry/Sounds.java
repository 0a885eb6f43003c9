package net.valreren.weaponry;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * One seam for sound and particle lookups. Callers ask for the event the call
 * site means by name.
 */
public final class Sounds {

    private Sounds() {
    }

    /**
     * comp_349 unwraps the holder constants. chainHit returns its constant as is.
     */
    public static class_3414 explode() {
        return class_3417.field_15152.comp_349();
    }

    public static class_3414 tridentThrow() {
        return class_3417.field_15001.comp_349();
    }

    public static class_3414 crossbowLoading() {
        return class_3417.field_14860.comp_349();
    }

    public static class_3414 shieldBlock() {
        return class_3417.field_15150.comp_349();
    }

    public static class_3414 chainHit() {
        return class_3417.field_24062;
    }

    /** For the scythe's life steal. */
    public static class_2394 soulParticle() {
        return class_2398.field_23114;
    }
}
