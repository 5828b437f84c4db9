/*
 * Adds a result object to the recipe JSON before passing it up to Recipe's buildPost. The result
 * object holds the output item id and an optional count.
 */
package com.brisanix.ezmodlib.recipe;

import com.google.gson.JsonObject;
import com.brisanix.ezmodlib.util.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class MultiInputRecipe extends Recipe {
	private int count;

	public MultiInputRecipe(ResourceLocation rl, Supplier<String> result, int count) {
		super(rl, result);
		this.count = count;
	}
	@Override
	protected void buildPost(JsonObject el) {
		JsonObject resultItem = new JsonObject();
		// The count is written only above 1, so a count of 1, 0 or a negative value leaves the key
		// out.
		if (count > 1) resultItem.addProperty("count", count);
		resultItem.addProperty("item", result.get());
		el.add("result", resultItem);
		super.buildPost(el);
	}
}
