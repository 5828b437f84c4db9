/*
 * Gathers a crafting recipe's pattern, optional group and ingredients, then turns them into a
 * Minecraft crafting JSON object in build(). A null pattern selects a shapeless recipe; otherwise
 * the recipe is shaped. Ingredients are grouped under a key character, and the shapeless adders
 * use a single fixed character. The ingredients and group must be added before build() is called,
 * because build() reads whatever state exists at that moment.
 */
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

	private String[] pattern;
	private String group;
	/**
	 * Each list keeps its insertion order, and duplicates are kept; the first value of a pair is
	 * the JSON property name ("item" or "tag") and the second is the id.
	 */
	private Map<Character, List<Pair<String, String>>> keyIngredients = new HashMap<>();
	private final static String item = "item";
	private final static String tag = "tag";
	/**
	 * All shapeless ingredients share this key; if a pattern is also set, they appear in the
	 * shaped key map under " ".
	 */
	private final static char shapelessKey = ' ';

	public Recipe(ResourceLocation rl, String[] pattern, Item result, int count) {
		// The result's registry name is looked up at build time.
		super(rl, Supplier.S(() -> ForgeRegistries.ITEMS.getKey(result).toString()), count);
		this.pattern = pattern;
	}

	public Recipe(ResourceLocation rl, Item result, int count) {
		// Because the pattern is null, build() emits a shapeless recipe.
		this(rl, null, result, count);
	}

	public void tag(char key, String id) {
		addIngredient(key, id, tag);
	}

	public void item(char key, String id) {
		addIngredient(key, id, item);
	}

	public void tag(String id) {
		addIngredient(shapelessKey, id, tag);
	}

	public void item(String id) {
		addIngredient(shapelessKey, id, item);
	}

	/**
	 * The list for a character is created the first time that character is used.
	 */
	private void addIngredient(char key, String id, String type) {
		Pair<String, String> pair = new Pair<String, String>(type, id);
		if (keyIngredients.containsKey(key)) {
			keyIngredients.get(key).add(pair);
		} else {
			List<Pair<String, String>> list = new ArrayList<>();
			list.add(pair);
			keyIngredients.put(key, list);
		}
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void build() {
		JsonObject el = new JsonObject();
		// A null pattern gives "minecraft:crafting_shapeless"; any pattern gives
		// "minecraft:crafting_shaped".
		el.addProperty("type", "minecraft:crafting_shape" + (pattern == null ? "less" : "d"));
		// The "group" property is omitted entirely when no group was set.
		if (group != null) el.addProperty("group", group);
		JsonArray ingredients = new JsonArray();
		if (pattern == null) {
			// Every entry is written, in insertion order under each character; HashMap order
			// decides the order of the characters.
			for (List<Pair<String, String>> pairs : keyIngredients.values()) {
				for (Pair<String, String> pair : pairs) {
					JsonObject ingredient = new JsonObject();
					// For example, item("minecraft:stick") produces {"item":"minecraft:stick"}.
					ingredient.addProperty(pair.getFirst(), pair.getSecond());
					ingredients.add(ingredient);
				}
			}
			el.add("ingredients", ingredients);
		} else {
			// In this branch the same array holds the pattern rows in their given order.
			for (String s : pattern) ingredients.add(s);
			el.add("pattern", ingredients);
			JsonObject keys = new JsonObject();
			for (Map.Entry<Character, List<Pair<String, String>>> ing : keyIngredients.entrySet()) {
				JsonArray ingredientArray = new JsonArray();
				for (Pair<String, String> pair : ing.getValue()) {
					JsonObject obj = new JsonObject();
					obj.addProperty(pair.getFirst(), pair.getSecond());
					ingredientArray.add(obj);
				}
				// For example, two calls to item('#', "minecraft:stick") produce "#":
				// [{"item":"minecraft:stick"},{"item":"minecraft:stick"}].
				keys.add(ing.getKey().toString(), ingredientArray);
			}
			el.add("key", keys);
		}
		// The finished JSON is passed to buildPost, which is inherited from MultiInputRecipe.
		buildPost(el);
	}
}
