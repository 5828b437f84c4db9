package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's LevelAccessor. */
public interface LevelAccessor {
	/** getServer */
	MinecraftServer m_7654_();
}
