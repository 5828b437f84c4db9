package net.minecraft.server.packs.resources;

/** Stand-in for Minecraft's ResourceManager, here only a parameter type. */
public interface ResourceManager {
}
