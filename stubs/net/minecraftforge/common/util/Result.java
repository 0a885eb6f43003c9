// Stand-in for Forge: an event's result.
package net.minecraftforge.common.util;

public enum Result { ALLOW, DEFAULT, DENY }
