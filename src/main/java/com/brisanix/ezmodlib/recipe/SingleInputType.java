package com.brisanix.ezmodlib.recipe;

/**
 * Cooking recipe types, each with its JSON type.
 */
public enum SingleInputType {
	SMELTING("minecraft:smelting"),
	BLASTING("minecraft:blasting"),
	SMOKING("minecraft:smoking"),
	CAMPFIRE_COOKING("minecraft:campfire_cooking");

	public final String type;

	SingleInputType(String type) {
		this.type = type;
	}
}
