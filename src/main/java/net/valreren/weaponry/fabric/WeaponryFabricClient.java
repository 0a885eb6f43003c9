/*
 * Fabric client entry point whose initializer does no client-side setup.
 */
package net.valreren.weaponry.fabric;

import net.fabricmc.api.ClientModInitializer;

public final class WeaponryFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {}
}
