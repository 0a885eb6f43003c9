package net.valreren.weaponry.fabric;

final class OldRenderers {
    private OldRenderers() {}
    /**
     * Does nothing, so calling it has no effect.
     */
    static void register() {}
}
