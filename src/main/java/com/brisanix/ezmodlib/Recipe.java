package com.brisanix.ezmodlib;

import com.brisanix.ezmodlib.recipe.MultiInputRecipe;
import com.brisanix.ezmodlib.util.Supplier;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class Recipe extends MultiInputRecipe {

	private String[] recipe;
	private String group;
	private Map<Character, List<Pair<String, String>>> keyIngredients = new HashMap<>();
	private final static String item = "item";
	private final static String tag = "tag";
	private final static char no = ' ';

	/**
	 * The recipe queues itself for building at construction. Ingredients added later still count
	 * if they are added before build runs. A null pattern makes the recipe shapeless.
	 */
	public Recipe(ResourceLocation rl, String[] recipe, Item result, int count) {
		// The result's registry name is looked up at build time.
		super(rl, Supplier.S(() -> ForgeRegistries.ITEMS.getKey(result).toString()), count);
		this.recipe = recipe;
	}

	public Recipe(ResourceLocation rl, Item result, int count) {
		this(rl, null, result, count);
	}

	public void tag(char ind, String id) {
		tag(ind, id, tag);
	}

	public void item(char ind, String id) {
		tag(ind, id, item);
	}

	/**
	 * Shapeless ingredients all go under the space character.
	 */
	public void tag(String id) {
		tag(no, id, tag);
	}

	public void item(String id) {
		tag(no, id, item);
	}

	/**
	 * Entries under one character accumulate in insertion order. A shaped key turns them into
	 * alternatives.
	 */
	private void tag(char ind, String id, String type) {
		Pair<String, String> pair = new Pair<String, String>(type, id);
		if (keyIngredients.containsKey(ind)) {
			keyIngredients.get(ind).add(pair);
		} else {
			List<Pair<String, String>> list = new ArrayList<>();
			list.add(pair);
			keyIngredients.put(ind, list);
		}
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void build() {
		JsonObject el = new JsonObject();
		// Yields "crafting_shapeless" when there is no pattern, otherwise "crafting_shaped".
		el.addProperty("type", "minecraft:crafting_shape" + (recipe == null ? "less" : "d"));
		if (group != null) el.addProperty("group", group);
		JsonArray ingredients = new JsonArray();
		if (recipe == null) {
			// Every entry is written, in insertion order under each character; HashMap order
			// decides the order of the characters.
			for (List<Pair<String, String>> l : keyIngredients.values()) {
				for (Pair<String, String> s : l) {
					JsonObject ingredient = new JsonObject();
					ingredient.addProperty(s.getFirst(), s.getSecond());
					ingredients.add(ingredient);
				}
			}
			el.add("ingredients", ingredients);
		} else {
			for (String s : recipe) ingredients.add(s);
			el.add("pattern", ingredients);
			JsonObject keys = new JsonObject();
			for (Map.Entry<Character, List<Pair<String, String>>> ing : keyIngredients.entrySet()) {
				JsonArray ingredientArray = new JsonArray();
				for (Pair<String, String> g : ing.getValue()) {
					JsonObject obj = new JsonObject();
					obj.addProperty(g.getFirst(), g.getSecond());
					ingredientArray.add(obj);
				}
				keys.add(ing.getKey().toString(), ingredientArray);
			}
			el.add("key", keys);
		}
		buildPost(el);
	}
}
