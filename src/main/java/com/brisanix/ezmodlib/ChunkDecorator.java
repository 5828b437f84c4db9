package com.brisanix.ezmodlib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**Chunk Decorator (Useful for world gen after the world is already created)*/
public abstract class ChunkDecorator {

	/**
	 * Key written into saved chunk data. On load, only the key's presence is checked, so the
	 * stored true or false value never changes whether a chunk is decorated.
	 */
	public static final String tag = "EzModLibGenTag";
	/**
	 * Positions decorated since they loaded and not yet saved. The next save of each chunk writes
	 * the tag and removes its entry.
	 */
	private static final HashSet<ChunkPos> markedForTagging = new HashSet<>();
	public static List<ChunkDecorator> decorators = new ArrayList<>();

	static {
		MinecraftForge.EVENT_BUS.register(new Object() {

			// LOWEST priority makes this run after other load listeners.
			@SubscribeEvent(priority = EventPriority.LOWEST)
			public void onChunkLoad(ChunkEvent.Load e) {
				if (e.getLevel() instanceof ServerLevel serverLevel) {
					serverLevel.m_7726_().f_8325_.m_223454_(e.getChunk().m_7697_()).thenAcceptAsync(optionalTag -> {
						optionalTag.ifPresentOrElse(compoundTag -> {
							if (compoundTag == null || !compoundTag.m_128441_(tag)) {
								// Look the stored chunk data up again before decorating
								CompoundTag data = serverLevel.m_7726_().f_8325_.m_223454_(e.getChunk().m_7697_()).join()
										.orElse(null);
								// Decorate only when this second lookup also lacks the tag.
								if (data == null || !data.m_128441_(tag)) {
									dec(e.getChunk());
								}
							}
						}, () -> {
							//Chunk not generated
							CompoundTag data = serverLevel.m_7726_().f_8325_.m_223454_(e.getChunk().m_7697_()).join()
									.orElse(null);
							if (data == null || !data.m_128441_(tag)) {
								dec(e.getChunk());
							}
						});
					}).exceptionally(ex -> {
						// The failure is printed and swallowed. The chunk is not marked, so a
						// later load tries again.
						ex.printStackTrace();
						return null;
					});
				}
			}

			@SubscribeEvent
			public void onChunkDataSave(ChunkDataEvent.Save e) {
				if (e.getLevel() instanceof ServerLevel level) {
					if (markedForTagging.contains(e.getChunk().m_7697_())) {
						// The chunk was decorated; write the tag so it is not decorated again.
						e.getData().m_128379_(tag, false);
						markedForTagging.remove(e.getChunk().m_7697_());
					} else {
						// Keep the tag on chunks whose stored data already has it.
						try {
							//chunk existing lookup
							CompoundTag data = level.m_7726_().f_8325_.m_223454_(e.getChunk().m_7697_()).join()
									.orElse(null);
							if (data != null && data.m_128441_(tag)) {
								e.getData().m_128379_(tag, true);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}

		});
	}

	/**
	 * Called on the server executor with the shared EzModLib.rand, once for each registered
	 * decorator.
	 */
	protected abstract void decorate(ChunkAccess chunk, Random rand);

	/**
	 * Runs all decorators on the chunk and marks it for tagging on save.
	 */
	public static void dec(ChunkAccess chunk) {
		// This may be called from the async lookup's thread, so decorating is queued on the server
		// executor. Marking happens inside the task, after decorating, so a save before the task
		// runs writes no tag, and the set is only touched on the server thread.
		chunk.getWorldForge().m_7654_().execute(() -> {
			// Run the decorators on the server thread.
			for (ChunkDecorator dec : decorators) {
				dec.decorate(chunk, EzModLib.rand);
			}
			markedForTagging.add(chunk.m_7697_());
			chunk.m_8092_(true);
		});
	}

}
