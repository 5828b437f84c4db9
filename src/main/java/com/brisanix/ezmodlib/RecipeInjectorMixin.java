package com.brisanix.ezmodlib;

import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public final class RecipeInjectorMixin {

	public static void injectRecipeManager(Map<ResourceLocation, JsonElement> objectIn, IResourceManager resourceManagerIn,
			IProfiler profilerIn) {
		// Building happens only while the built map is still empty, so later reloads reuse the
		// first result.
		if (Main.recipes.isEmpty()) {
			for (Recipe r : Main.unbuiltRecipes) {
				r.build();
			}
			Main.unbuiltRecipes.clear();
		}
		// Entries with the same id replace those already loaded.
		objectIn.putAll(Main.recipes);
	}
}
