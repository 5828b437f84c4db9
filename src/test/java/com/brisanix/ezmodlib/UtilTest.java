/*
 * Checks biome category lookup and reading files from another mod's location, including how a
 * cached miss hides a file that is written later.
 */
package com.brisanix.ezmodlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.brisanix.ezmodlib.util.BiomeCategories;
import com.brisanix.ezmodlib.util.Util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.tags.BiomeTags;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.ModList;

class UtilTest {

	@Test
	void biomeCategoryIsTheEarliestMatchingTagOrNull() {
		// Both tags match, and the one returned is the earlier in getCategory's order; no match
		// gives null.
		assertEquals(BiomeTags.f_207611_, BiomeCategories.getCategory(tag -> tag == Tags.Biomes.IS_SNOWY || tag == BiomeTags.f_207611_));
		assertNull(BiomeCategories.getCategory(tag -> false));
	}

	@Test
	void readsAnotherModsFileAndCachesMissesUntilCleared(@TempDir Path modFile) throws IOException {
		ModList.get().add("other", modFile);
		Files.writeString(modFile.resolve("a.txt"), "one\ntwo\n");
		// Lines are rejoined with the platform's line separator and the trailing newline is
		// dropped.
		assertEquals("one" + System.lineSeparator() + "two", Util.readFileFromOtherMod("other", "a.txt"));
		assertNull(Util.readFileFromOtherMod("other", "b.txt"));
		// An unknown mod id gives null.
		assertNull(Util.readFileFromOtherMod("absent", "a.txt"));
		Files.writeString(modFile.resolve("b.txt"), "b");
		// The earlier miss for b.txt was cached, so the newly written file stays unseen until
		// Util.cache is cleared.
		assertNull(Util.readFileFromOtherMod("other", "b.txt"));
		Util.cache.clear();
		assertEquals("b", Util.readFileFromOtherMod("other", "b.txt"));
	}
}
