// Stand-in for the tonicore library: which side the game runs.
package net.valreren.tonicore;

public final class Platform {
    /** True on the client, set by the system property tonicore.client. */
    public static boolean isClient() { return Boolean.getBoolean("tonicore.client"); }
}
