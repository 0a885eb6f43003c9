// Stand-in for Forge: the context a mod is loaded in.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {}
