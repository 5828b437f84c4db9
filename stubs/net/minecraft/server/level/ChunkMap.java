package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkDataEvent;

/** Stand-in for Minecraft's ChunkMap: the chunk data stored by each save. */
public class ChunkMap {
	private final ServerLevel level;
	private final Map<ChunkPos, CompoundTag> stored = new HashMap<>();

	ChunkMap(ServerLevel level) {
		this.level = level;
	}

	/**
	 * readChunk: what the last save of the chunk stored; empty for a chunk never saved. Stages
	 * added with the async methods run on the server's task queue.
	 */
	public CompletableFuture<Optional<CompoundTag>> m_223454_(ChunkPos pos) {
		CompletableFuture<Optional<CompoundTag>> read = new CompletableFuture<>() {
			@Override
			public Executor defaultExecutor() {
				return level.m_7654_()::execute;
			}
		};
		read.complete(Optional.ofNullable(stored.get(pos)));
		return read;
	}

	/** Host: posts ChunkDataEvent.Save with a new tag, then stores that tag. */
	public void save(ChunkAccess chunk) {
		CompoundTag data = new CompoundTag();
		MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Save(chunk, data));
		stored.put(chunk.m_7697_(), data);
		chunk.m_8092_(false);
	}
}
