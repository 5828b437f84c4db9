/*
 * Checks the JSON the recipe builders produce and how RecipeInjectorMixin merges it into a
 * reload's map. Each test starts with empty recipe and queue maps and creates recipes before the
 * items are registered through TestHost. This shows item ids are looked up only when the reload
 * builds the queue. reload calls the injector as the mixin would and returns the same map, now
 * holding the additions.
 */
package com.brisanix.ezmodlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.brisanix.ezmodlib.recipe.FurnaceRecipe;
import com.brisanix.ezmodlib.recipe.SingleInputType;
import com.brisanix.ezmodlib.util.Supplier;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;

class RecipesTest {
	private final Item ruby = new Item(new Item.Properties());
	private final Item sword = new Item(new Item.Properties());

	@BeforeEach
	void freshReload() {
		// Both collections are static, so without clearing them a test would see recipes queued or
		// built by an earlier test.
		EzModLib.recipes.clear();
		EzModLib.unbuiltRecipes.clear();
	}

	/** What the mixin hands on: the recipes a reload loaded, merged with the library's. */
	private static Map<ResourceLocation, JsonElement> reload(Map<ResourceLocation, JsonElement> loaded) {
		RecipeInjectorMixin.injectRecipeManager(loaded, null, null);
		return loaded;
	}

	private void registerItems() {
		IEventBus bus = TestHost.loadMod("recipes");
		EzModLib.register("recipes", "ruby", Supplier.S(() -> ruby), false);
		EzModLib.register("recipes", "sword", Supplier.S(() -> sword), true);
		TestHost.postRegistryEvents(bus);
	}

	private static JsonElement json(String text) {
		return JsonParser.parseString(text);
	}

	@Test
	void shapedRecipeWithKeyAlternativesGroupAndCountOfOne() {
		// The Item objects have no key yet when passed; the expected result id recipes:sword shows
		// the key is read when the reload builds the recipe.
		Recipe recipe = new Recipe(new ResourceLocation("recipes", "sword"), new String[] { "R", "S" }, sword, 1);
		recipe.item('R', "recipes:ruby");
		recipe.item('S', "minecraft:stick");
		recipe.tag('S', "forge:rods");
		recipe.setGroup("swords");
		registerItems();
		// With a count of 1 the result has no count field, while the shapeless test's count of 3
		// writes one; S lists its item and tag as two alternatives in call order.
		assertEquals(json("""
				{"type":"minecraft:crafting_shaped","group":"swords","pattern":["R","S"],
				 "key":{"R":[{"item":"recipes:ruby"}],"S":[{"item":"minecraft:stick"},{"tag":"forge:rods"}]},
				 "result":{"item":"recipes:sword"}}"""),
				reload(new HashMap<>()).get(new ResourceLocation("recipes", "sword")));
	}

	@Test
	void shapelessRecipeWritesEveryIngredient() {
		Recipe recipe = new Recipe(new ResourceLocation("recipes", "rubies"), ruby, 3);
		recipe.item("minecraft:flint");
		recipe.item("minecraft:coal");
		recipe.tag("forge:gems");
		registerItems();
		assertEquals(json("""
				{"type":"minecraft:crafting_shapeless",
				 "ingredients":[{"item":"minecraft:flint"},{"item":"minecraft:coal"},{"tag":"forge:gems"}],
				 "result":{"count":3,"item":"recipes:ruby"}}"""),
				reload(new HashMap<>()).get(new ResourceLocation("recipes", "rubies")));
	}

	@Test
	void cookingRecipeReadsItemKeysAtBuildTime() {
		new FurnaceRecipe(new ResourceLocation("recipes", "melt"), SingleInputType.BLASTING, sword, ruby, 100, 0.5);
		registerItems();
		assertEquals(json("""
				{"experience":0.5,"cookingtime":100,"type":"minecraft:blasting",
				 "ingredient":{"item":"recipes:sword"},"result":"recipes:ruby"}"""),
				reload(new HashMap<>()).get(new ResourceLocation("recipes", "melt")));
	}

	@Test
	void laterReloadsMergeTheFirstBuildAndReplaceEntriesOfTheSameId() {
		ResourceLocation id = new ResourceLocation("recipes", "cooked");
		new FurnaceRecipe(id, SingleInputType.SMOKING, "minecraft:beef", "minecraft:cooked_beef", 100, 0.35);
		// The first reload builds and stores the smoking recipe and empties the queue.
		reload(new HashMap<>());
		new FurnaceRecipe(new ResourceLocation("recipes", "late"), SingleInputType.SMELTING, "a:b", "a:c", 1, 0);
		Map<ResourceLocation, JsonElement> loaded = new HashMap<>(Map.of(id, json("{}"),
				new ResourceLocation("minecraft", "bread"), json("{}")));
		// The loaded map already holds the same id and bread: the stored JSON replaces the id's
		// entry, bread is kept, and late, queued after the first build, is not added.
		reload(loaded);
		assertEquals("minecraft:smoking", loaded.get(id).getAsJsonObject().get("type").getAsString());
		assertEquals(json("{}"), loaded.get(new ResourceLocation("minecraft", "bread")));
		assertFalse(loaded.containsKey(new ResourceLocation("recipes", "late")));
	}
}
