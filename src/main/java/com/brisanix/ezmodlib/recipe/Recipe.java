package com.brisanix.ezmodlib.recipe;

import com.brisanix.ezmodlib.EzModLib;
import com.brisanix.ezmodlib.util.Supplier;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/**
 * A recipe queues itself in EzModLib.unbuiltRecipes at construction; building stores its JSON in
 * EzModLib.recipes under its id.
 */
public abstract class Recipe {
	private final ResourceLocation resourceLocation;
	protected final Supplier<String> result;

	public Recipe(ResourceLocation rl, Supplier<String> result) {
		this.resourceLocation = rl;
		this.result = result;
		EzModLib.unbuiltRecipes.add(this);
	}

	/**
	 * Builds every queued recipe and empties the queue.
	 */
	public static void buildQueued() {
		EzModLib.unbuiltRecipes.forEach(Recipe::build);
		EzModLib.unbuiltRecipes.clear();
	}

	protected abstract void build();

	protected void buildPost(JsonObject el) {
		EzModLib.recipes.put(resourceLocation, el);
	}
}
