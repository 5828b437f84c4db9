package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;

/** Stand-in for Minecraft's ChunkAccess: a chunk's position, unsaved flag and level. */
public class ChunkAccess {
	private final ChunkPos pos;
	private final LevelAccessor level;
	private boolean unsaved;

	public ChunkAccess(ChunkPos pos, LevelAccessor level) {
		this.pos = pos;
		this.level = level;
	}

	/** getPos */
	public ChunkPos m_7697_() {
		return pos;
	}

	/** setUnsaved */
	public void m_8092_(boolean unsaved) {
		this.unsaved = unsaved;
	}

	/** isUnsaved */
	public boolean m_6344_() {
		return unsaved;
	}

	public LevelAccessor getWorldForge() {
		return level;
	}
}
