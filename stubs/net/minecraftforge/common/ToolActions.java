// Stand-in for Forge: tool actions.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction SWORD_SWEEP = new ToolAction("sword_sweep");
}
