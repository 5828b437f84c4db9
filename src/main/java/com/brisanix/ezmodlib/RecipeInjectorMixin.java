/*
 * Copies the recipe JSON held in EzModLib.recipes into the map passed as objectIn. If
 * EzModLib.recipes is empty, Recipe.buildQueued from the recipe package runs first.
 */
package com.brisanix.ezmodlib;

import com.brisanix.ezmodlib.recipe.Recipe;
import com.google.gson.JsonElement;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public final class RecipeInjectorMixin {

	public static void injectRecipeManager(Map<ResourceLocation, JsonElement> objectIn, ResourceManager resourceManagerIn,
			ProfilerFiller profilerIn) {
		if (EzModLib.recipes.isEmpty()) {
			Recipe.buildQueued();
		}
		// Map.putAll replaces any entry in objectIn that has the same ResourceLocation.
		objectIn.putAll(EzModLib.recipes);
	}
}
