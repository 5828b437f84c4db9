package net.minecraft.world.level.biome;

/** Stand-in for Minecraft's Biome. */
public class Biome {
}
