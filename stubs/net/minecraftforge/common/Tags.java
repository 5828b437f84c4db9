package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Forge's Tags. */
public class Tags {
	public static class Biomes {
		public static final TagKey<Biome> IS_MUSHROOM = tag("is_mushroom");
		public static final TagKey<Biome> IS_DESERT = tag("is_desert");
		public static final TagKey<Biome> IS_PLAINS = tag("is_plains");
		public static final TagKey<Biome> IS_SWAMP = tag("is_swamp");
		public static final TagKey<Biome> IS_PEAK = tag("is_peak");
		public static final TagKey<Biome> IS_MOUNTAIN = tag("is_mountain");
		public static final TagKey<Biome> IS_COLD_OVERWORLD = tag("is_cold/overworld");
		public static final TagKey<Biome> IS_SNOWY = tag("is_snowy");

		private static TagKey<Biome> tag(String path) {
			// Location only; Forge's keys also hold the biome registry key, which equality
			// compares.
			return new TagKey<>(new ResourceLocation("forge", path));
		}
	}
}
