package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

/** Stand-in for Minecraft's RecipeManager, the mixin's target. It applies no mixins. */
public class RecipeManager {
	public Map<ResourceLocation, JsonElement> recipes;

	/** apply: takes the recipe JSON loaded on a reload. */
	protected void m_5787_(Map<ResourceLocation, JsonElement> recipes, ResourceManager resourceManager,
			ProfilerFiller profiler) {
		this.recipes = recipes;
	}
}
