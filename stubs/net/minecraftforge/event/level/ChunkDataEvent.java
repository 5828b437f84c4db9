package net.minecraftforge.event.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.ChunkAccess;

/** Stand-in for Forge's ChunkDataEvent: the chunk data being saved. */
public class ChunkDataEvent extends ChunkEvent {
	private final CompoundTag data;

	public ChunkDataEvent(ChunkAccess chunk, CompoundTag data) {
		super(chunk);
		this.data = data;
	}

	public CompoundTag getData() {
		return data;
	}

	public static class Save extends ChunkDataEvent {
		/**
		 * Unlike Forge's, takes no level; getLevel reads the chunk's.
		 */
		public Save(ChunkAccess chunk, CompoundTag data) {
			super(chunk, data);
		}
	}
}
