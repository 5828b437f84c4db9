/*
 * Holds shared static state: a map from recipe id to recipe JSON and a list of Recipe objects that
 * have not yet been built.
 */
package com.brisanix.ezmodlib;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Main {

	/**
	 * The reference is final, but the map stays mutable, and a second put under the same id
	 * replaces the first.
	 */
	public static final Map<ResourceLocation, JsonElement> recipes = new HashMap<>();
	public static List<Recipe> unbuiltRecipes = new ArrayList<>();

}
