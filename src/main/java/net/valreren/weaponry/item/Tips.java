/*
 * Appends translated tooltip lines keyed "tooltip.toniweaponry.<id>": the ability name in gold,
 * then its description in gray. twoHanded adds a fixed dark gray two-handed line.
 */
package net.valreren.weaponry.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class Tips {
    private Tips() {
    }

    public static void ability(Consumer<Component> out, String id) {
        String key = "tooltip.toniweaponry." + id;
        out.accept(Component.translatable(key + ".ability").withStyle(ChatFormatting.GOLD));
        out.accept(Component.translatable(key + ".desc").withStyle(ChatFormatting.GRAY));
    }

    public static void twoHanded(Consumer<Component> out) {
        out.accept(Component.translatable("tooltip.toniweaponry.two_handed").withStyle(ChatFormatting.DARK_GRAY));
    }
}
