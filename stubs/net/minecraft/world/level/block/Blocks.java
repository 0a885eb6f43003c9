// Stand-in for the game: blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(), DIRT = new Block(), STONE = new Block(), REDSTONE_BLOCK = new Block();
}
