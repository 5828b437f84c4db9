/*
 * Checks that ChunkDecorator decorates each chunk once across loads and saves. Each test instance
 * adds a decorator that records chunk positions. It posts ChunkEvent.Load and then runs the
 * server's queued tasks, since decoration runs as a queued task. Saves go through the level's
 * chunk storage, and stored reads the saved tag back; each test uses its own chunk position.
 */
package com.brisanix.ezmodlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

class ChunkDecoratorTest {
	private final MinecraftServer server = new MinecraftServer();
	private final ServerLevel level = new ServerLevel(server);
	private final List<ChunkPos> decorated = new ArrayList<>();

	ChunkDecoratorTest() {
		ChunkDecorator.decorators.add(new ChunkDecorator() {
			@Override
			protected void decorate(ChunkAccess chunk, Random rand) {
				decorated.add(chunk.m_7697_());
			}
		});
	}

	/**
	 * Draining the tasks after the event makes sure the queued decoration has run before the
	 * caller asserts.
	 */
	private void load(ChunkAccess chunk) {
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		server.runAllTasks();
	}

	/**
	 * orElseThrow fails the test when nothing was stored for the chunk's position.
	 */
	private CompoundTag stored(ChunkAccess chunk) {
		return level.m_7726_().f_8325_.m_223454_(chunk.m_7697_()).join().orElseThrow();
	}

	@Test
	void newChunkIsDecoratedOnceAndTaggedOnItsNextSave() {
		ChunkAccess chunk = new ChunkAccess(new ChunkPos(1, 1), level);
		load(chunk);
		assertEquals(List.of(chunk.m_7697_()), decorated);
		assertTrue(chunk.m_6344_());
		level.m_7726_().f_8325_.save(chunk);
		assertTrue(stored(chunk).m_128441_(ChunkDecorator.tag));
		// A second save and a load after the tagged save must not decorate again, so the count
		// stays at one.
		level.m_7726_().f_8325_.save(chunk);
		load(chunk);
		assertEquals(1, decorated.size());
	}

	@Test
	void chunkSavedBeforeTheModCameIsDecoratedOnce() {
		ChunkAccess chunk = new ChunkAccess(new ChunkPos(2, 2), level);
		// Stored without the tag first, the chunk is decorated on its first load; once saved with
		// the tag it is not decorated again.
		level.m_7726_().f_8325_.save(chunk);
		assertFalse(stored(chunk).m_128441_(ChunkDecorator.tag));
		load(chunk);
		level.m_7726_().f_8325_.save(chunk);
		load(chunk);
		assertEquals(List.of(chunk.m_7697_()), decorated);
	}

	@Test
	void chunkSavedBeforeItsDecorationRunsIsDecoratedOnItsNextLoad() {
		ChunkAccess fresh = new ChunkAccess(new ChunkPos(3, 3), level);
		ChunkAccess old = new ChunkAccess(new ChunkPos(5, 5), level);
		level.m_7726_().f_8325_.save(old);
		// dec queues decoration without running it, so each save must leave out the tag; after the
		// tasks run, the next loads decorate both chunks again, in load order.
		for (ChunkAccess chunk : List.of(fresh, old)) {
			// As the load's lookup does; the decorating task is still queued at the save.
			ChunkDecorator.dec(chunk);
			level.m_7726_().f_8325_.save(chunk);
			assertFalse(stored(chunk).m_128441_(ChunkDecorator.tag));
		}
		server.runAllTasks();
		decorated.clear();
		load(fresh);
		load(old);
		assertEquals(List.of(fresh.m_7697_(), old.m_7697_()), decorated);
	}

	@Test
	void loadInALevelThatIsNoServerLevelIsIgnored() {
		// The level here is only a lambda returning the server and not a ServerLevel, so the load
		// is ignored and nothing is recorded.
		load(new ChunkAccess(new ChunkPos(4, 4), () -> server));
		assertTrue(decorated.isEmpty());
	}
}
