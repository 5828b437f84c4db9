/*
 * Writes the cooking type, a one-item ingredient and the result id into the recipe JSON, then
 * passes it to Recipe.buildPost, which stores it under the recipe's id.
 */
package com.brisanix.ezmodlib.recipe;

import com.brisanix.ezmodlib.util.Supplier;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/**
 * Recipe of one input item: adds the type, the ingredient and the result item id.
 */
public abstract class SingleInputRecipe extends Recipe {
	private final SingleInputType type;
	private final Supplier<String> in;

	public SingleInputRecipe(ResourceLocation rl, SingleInputType type, Supplier<String> in, Supplier<String> out) {
		super(rl, out);
		this.type = type;
		this.in = in;
	}

	@Override
	protected void buildPost(JsonObject el) {
		el.addProperty("type", type.type);
		JsonObject ingredient = new JsonObject();
		// Both suppliers are read only here, at build time, so ids that depend on registration
		// resolve once the queue is built.
		ingredient.addProperty("item", in.get());
		el.add("ingredient", ingredient);
		el.addProperty("result", result.get());
		super.buildPost(el);
	}
}
