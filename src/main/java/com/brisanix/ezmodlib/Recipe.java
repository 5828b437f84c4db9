package com.brisanix.ezmodlib;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Recipe {

	private String[] recipe;
	private ResourceLocation resourceLocation;
	private String group;
	private Map<Character, List<Pair<String, String>>> keyIngredients = new HashMap<>();
	private final static String item = "item";
	private final static String tag = "tag";
	private final static char no = ' ';
	private Item craftedItem;
	private int count;

	/**
	 * The recipe queues itself for building at construction. Ingredients added later still count
	 * if they are added before build runs. A null pattern makes the recipe shapeless.
	 */
	public Recipe(ResourceLocation rl, String[] recipe, Item result, int count) {
		this.resourceLocation = rl;
		this.recipe = recipe;
		this.craftedItem = result;
		this.count = count;
		Main.unbuiltRecipes.add(this);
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
			// Only the first id under each character is written, and HashMap order decides the
			// ingredient order.
			for (List<Pair<String, String>> l : keyIngredients.values()) {
				Pair<String, String> s = l.get(0);
				JsonObject ingredient = new JsonObject();
				ingredient.addProperty(s.getFirst(), s.getSecond());
				ingredients.add(ingredient);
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
		JsonObject result = new JsonObject();
		// The result item needs a registry name by the time build runs.
		result.addProperty("item", craftedItem.getRegistryName().toString());
		result.addProperty("count", count);
		el.add("result", result);
		Main.recipes.put(resourceLocation, el);
	}
}
