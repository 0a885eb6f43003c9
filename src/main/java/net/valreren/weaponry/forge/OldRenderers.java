/*
 * Has a static register hook with an empty body, and its private constructor blocks any instances.
 */
package net.valreren.weaponry.forge;

final class OldRenderers {

    private OldRenderers() {}

    static void register() {}
}
