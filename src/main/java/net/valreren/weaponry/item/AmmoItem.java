package net.valreren.weaponry.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valreren.weaponry.Mc;
import net.valreren.weaponry.entity.Pebble;

public class AmmoItem extends class_1792 {

    public final float damage;

    public AmmoItem(class_1792.class_1793 props, float damage) {
        super(props);
        this.damage = damage;
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The sound, cooldown and consumption run on both sides. Only the server spawns the
        // pebble.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14873, class_3419.field_15248, 0.5F, 0.6F);
        if (!level.method_8608()) {
            // A hand-thrown pebble always deals 1.0. The item's damage field only affects shots
            // from SlingItem.
            Pebble pebble = new Pebble(level, player, stack, 1.0F);
            pebble.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 1.2F, 1.5F);
            level.method_8649(pebble);
        }
        Mc.cooldown(player, stack, 6);
        Mc.consume(stack, player);
        return Mc.success(stack, level);
    }
}
