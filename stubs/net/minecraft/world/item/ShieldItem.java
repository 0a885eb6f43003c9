// Stand-in for the game: the game's shield item.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties p) { super(p); }
}
