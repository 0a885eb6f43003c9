package net.valreren.weaponry;

import net.minecraft.class_10255;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3489;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;

/** The version seam: thin wrappers over game calls. */
public final class Mc {

    private Mc() {
    }

    // ---- registries ----

    public static class_2960 id(String ns, String path) {
        return class_2960.method_60655(ns, path);
    }

    public static class_6880<class_1291> effect(class_1291 e) {
        return class_7923.field_41174.method_47983(e);
    }

    // ---- combat ----

    public static boolean hurt(class_1297 e, class_1282 src, float amount) {
        // Returns false without applying damage when the entity is not in a server level.
        return e.method_73183() instanceof class_3218 lvl && e.method_64397(lvl, src, amount);
    }

    public static class_1282 playerAttack(class_1657 p) {
        return p.method_48923().method_48802(p);
    }

    public static class_1282 mobAttack(class_1309 e) {
        return e.method_48923().method_48812(e);
    }

    /** Player attack source for players, mob attack source otherwise. */
    public static class_1282 attack(class_1309 attacker) {
        return attacker instanceof class_1657 p ? playerAttack(p) : mobAttack(attacker);
    }

    /** Thrown-projectile source with its owner. */
    public static class_1282 thrown(class_1297 projectile, class_1297 owner) {
        return projectile.method_48923().method_48811(projectile, owner);
    }

    /** Trident source with its owner. */
    public static class_1282 trident(class_1297 projectile, class_1297 owner) {
        return projectile.method_48923().method_48799(projectile, owner);
    }

    public static class_1282 thorns(class_1297 source) {
        return source.method_48923().method_48818(source);
    }

    /** Bleed damage source, attributed to no entity. */
    public static class_1282 bleed(class_3218 level) {
        // Builds a new source on each call from the registered bleed damage type.
        return new class_1282(level.method_30349()
                .method_30530(class_7924.field_42534)
                .method_46747(Weaponry.BLEED_DAMAGE));
    }

    /** True for damage types tagged to bypass shields. */
    public static boolean bypassesShield(class_1282 src) {
        return src.method_48789(class_8103.field_56242);
    }

    // ---- items ----

    /** Copy of the stack with a count of one. */
    public static class_1799 one(class_1799 stack) {
        class_1799 copy = stack.method_7972();
        // The count is forced to 1 whatever the input count.
        copy.method_7939(1);
        return copy;
    }

    /** Whether the stack is tagged as planks. */
    public static boolean isPlanks(class_1799 stack) {
        return stack.method_31573(class_3489.field_15537);
    }

    // ---- players ----

    public static boolean creative(class_1657 p) {
        return p.method_56992();
    }

    /** Hand to equipment slot mapping. */
    public static class_1304 slot(class_1268 hand) {
        // Any hand other than field_5808 maps to the second slot.
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    public static boolean isArmor(class_1304 slot) {
        return slot.method_46643();
    }

    public static void damage(class_1799 stack, int amount, class_1309 holder, class_1304 slot) {
        stack.method_7970(amount, holder, slot);
    }

    /** Spend one from the stack, except in creative. */
    public static void consume(class_1799 stack, class_1657 p) {
        // Creative players keep the stack.
        if (!creative(p)) {
            stack.method_7934(1);
        }
    }

    // ---- cooldowns and stats ----

    /** Put the item on cooldown for {@code ticks}. */
    public static void cooldown(class_1657 p, class_1799 stack, int ticks) {
        p.method_7357().method_62835(stack, ticks);
    }

    public static void awardUse(class_1657 p, class_1792 item) {
        p.method_7259(class_3468.field_15372.method_14956(item));
    }

    // ---- results ----

    public static class_1269 pass(class_1799 stack) {
        return class_1269.field_5811;
    }

    public static class_1269 fail(class_1799 stack) {
        return class_1269.field_5814;
    }

    public static class_1269 consume(class_1799 stack) {
        return class_1269.field_21466;
    }

    public static class_1269 success(class_1799 stack, class_1937 level) {
        return class_1269.field_5812;
    }

    // ---- sounds and particles ----

    /** Plays a sound at the entity, in the players category. */
    public static void sound(class_1297 at, class_3414 s, float vol, float pitch) {
        at.method_73183().method_43128(null, at.method_23317(), at.method_23318(), at.method_23321(), s, class_3419.field_15248, vol, pitch);
    }

    public static void particles(class_3218 level, class_2394 p,
                                 double x, double y, double z, int n, double dx, double dy, double dz, double speed) {
        level.method_65096(p, x, y, z, n, dx, dy, dz, speed);
    }

    /** Height at fraction {@code f} of the entity's body. */
    public static double y(class_1297 e, double f) {
        return e.method_23323(f);
    }

    public static boolean dying(class_1309 e) {
        return e.method_29504();
    }

    public static void knockback(class_1309 e, double strength, double x, double z) {
        e.method_6005(strength, x, z);
    }

    public static boolean inBoat(class_1297 e) {
        return e.method_5854() instanceof class_10255;
    }

    public static boolean bleedImmune(class_1297 e) {
        return e.method_5864().method_20210(Weaponry.BLEED_IMMUNE);
    }

    /** Tagged bosses, plus the wither and the ender dragon. */
    public static boolean boss(class_1297 e) {
        // Either the tag or one of two fixed classes is enough.
        return e.method_5864().method_20210(Weaponry.BOSSES)
                || e instanceof class_1528
                || e instanceof class_1510;
    }
}
