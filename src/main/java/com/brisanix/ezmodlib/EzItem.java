/*
 * Declares an item type that is built with default Item.Properties.
 */
package com.brisanix.ezmodlib;

import net.minecraft.world.item.Item;

public class EzItem extends Item {

	public EzItem(String name) {
		super(new Item.Properties());
	}
}
