package net.minecraft.server.level;

/** Stand-in for Minecraft's ServerChunkCache. */
public class ServerChunkCache {
	/** chunkMap */
	public final ChunkMap f_8325_;

	ServerChunkCache(ServerLevel level) {
		f_8325_ = new ChunkMap(level);
	}
}
