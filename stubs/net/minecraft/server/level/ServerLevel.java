package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;

/** Stand-in for Minecraft's ServerLevel. */
public class ServerLevel implements LevelAccessor {
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	/** getChunkSource */
	public ServerChunkCache m_7726_() {
		return chunkSource;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}
}
