/*
 * Describes a cooking recipe with one input and one output, adding cooking time and experience to
 * the recipe JSON. Every constructor leads into the Supplier-based one, so item ids are resolved
 * lazily.
 */
package com.brisanix.ezmodlib.recipe;

import com.google.gson.JsonObject;
import com.brisanix.ezmodlib.util.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class FurnaceRecipe extends SingleInputRecipe {
	private int time;
	private double xp;
	
	public FurnaceRecipe(ResourceLocation rl, SingleInputType type, String in, String out, int time, double xp) {
		this(rl, type, Supplier.S(() -> in), Supplier.S(() -> out), time, xp);	
	}

	public FurnaceRecipe(ResourceLocation rl, SingleInputType type, Item in, Item out, int time, double xp) {
		// The registry lookups run inside the suppliers, so an item needs a registry key only when
		// its id is first read, not when the recipe is constructed.
		this(rl, type, Supplier.S(() -> ForgeRegistries.ITEMS.getKey(in).toString()), Supplier.S(() -> ForgeRegistries.ITEMS.getKey(out).toString()), time, xp);
	}

	public FurnaceRecipe(ResourceLocation rl, SingleInputType type, Supplier<String> in, Supplier<String> out, int time, double xp) {
		super(rl, type, in, out);
		this.time = time;
		this.xp = xp;
	}

	@Override
	protected void build() {
		JsonObject el = new JsonObject();
		el.addProperty("experience", xp);
		el.addProperty("cookingtime", time);
		// Hands the partly filled object on so the parent classes can add their fields.
		buildPost(el);
	}
}
