package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Minecraft's BiomeTags. */
public class BiomeTags {
	public static final TagKey<Biome> f_207602_ = tag("is_deep_ocean");
	public static final TagKey<Biome> f_207603_ = tag("is_ocean");
	public static final TagKey<Biome> f_207604_ = tag("is_beach");
	public static final TagKey<Biome> f_207605_ = tag("is_river");
	public static final TagKey<Biome> f_207606_ = tag("is_mountain");
	public static final TagKey<Biome> f_207607_ = tag("is_badlands");
	public static final TagKey<Biome> f_207608_ = tag("is_hill");
	public static final TagKey<Biome> f_207609_ = tag("is_taiga");
	public static final TagKey<Biome> f_207610_ = tag("is_jungle");
	public static final TagKey<Biome> f_207611_ = tag("is_forest");
	public static final TagKey<Biome> f_215816_ = tag("is_savanna");
	public static final TagKey<Biome> f_215817_ = tag("is_overworld");
	public static final TagKey<Biome> f_207612_ = tag("is_nether");
	public static final TagKey<Biome> f_215818_ = tag("is_end");

	private static TagKey<Biome> tag(String path) {
		// Key holds only the location; Minecraft's TagKey also holds the biome registry key, and
		// equality compares both.
		return new TagKey<>(new ResourceLocation("minecraft", path));
	}
}
