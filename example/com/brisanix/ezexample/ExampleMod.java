/*
 * Sets up a dependent mod on the library. After init for its id, it registers two items, a block
 * with an item, a block alone, an entity with a renderer and a block entity with a renderer. It
 * also adds a lang file and a loot table to the virtual packs, and queues three recipes and a
 * chunk decorator. The RegistryObjects it stores in static fields resolve only after the host
 * posts the registry events, so they are read later. init has to come first: RegistrationTest
 * shows register throwing NullPointerException for an id never passed to init.
 */
package com.brisanix.ezexample;

import com.brisanix.ezmodlib.ChunkDecorator;
import com.brisanix.ezmodlib.EzItem;
import com.brisanix.ezmodlib.EzModLib;
import com.brisanix.ezmodlib.Recipe;
import com.brisanix.ezmodlib.VirtualDatapack;
import com.brisanix.ezmodlib.VirtualResourcepack;
import com.brisanix.ezmodlib.recipe.FurnaceRecipe;
import com.brisanix.ezmodlib.recipe.SingleInputType;
import com.brisanix.ezmodlib.util.Supplier;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

/** A small dependent mod: its constructor calls EzModLib.init, then the library's calls. */
@Mod(ExampleMod.MODID)
public class ExampleMod {
	public static final String MODID = "ezexample";
	public static RegistryObject<Item> ruby, rubySword;
	public static Pair<RegistryObject<Block>, ?> rubyOre;
	public static RegistryObject<Block> rubyLight;
	public static Pair<EntityType.Builder<?>, RegistryObject<?>> pinkPig;
	public static RegistryObject<BlockEntityType<?>> rubyChest;
	/** The mark the decorator leaves: each chunk it decorated. */
	public static final List<ChunkPos> decorated = new ArrayList<>();

	public ExampleMod() {
		EzModLib.init(MODID);
		// The library's Supplier keeps its first value, so the recipes below get the registered item.
		Supplier<Item> rubyItem = Supplier.S(() -> new EzItem("ruby"));
		Supplier<Item> swordItem = Supplier.S(() -> new Item(new Item.Properties()));
		// The flag picks the item model: false gives the generated parent and true the handheld
		// one, as RegistrationTest's expected models show.
		ruby = EzModLib.register(MODID, "ruby", rubyItem, false);
		rubySword = EzModLib.register(MODID, "ruby_sword", swordItem, true);
		// Registers the block and a BlockItem for it under the same name; the pair's second part
		// is that item's RegistryObject.
		rubyOre = EzModLib.register(MODID, "ruby_ore", Supplier.S(Block::new));
		// Registers no item, so looking up ezexample:ruby_light among items finds nothing.
		rubyLight = EzModLib.registerBlockOnly(MODID, "ruby_light", Supplier.S(Block::new), null);
		pinkPig = EzModLib.register(MODID, "pink_pig", Entity::new, MobCategory.CREATURE);
		EzModLib.registerRender(MODID, "pink_pig", entity -> {}, pinkPig.getSecond());
		rubyChest = EzModLib.registerTileEntity(MODID, "ruby_chest", Supplier.S(BlockEntityType::new));
		EzModLib.blockEntityRenderers.put(rubyChest, blockEntity -> {});
		VirtualResourcepack.addFile(MODID, "lang/en_us.json", "{\"item.ezexample.ruby\": \"Ruby\"}");
		VirtualDatapack.addFile("loot_tables", MODID, "loot_tables/entities/pink_pig.json", "{\"pools\": []}");

		// A single column of three rows, R over R over S; S is given both an item and a tag, so
		// the JSON lists the two as alternatives in call order.
		Recipe sword = new Recipe(new ResourceLocation(MODID, "ruby_sword"), new String[] { "R", "R", "S" },
				swordItem.get(), 1);
		sword.item('R', "ezexample:ruby");
		sword.item('S', "minecraft:stick");
		sword.tag('S', "forge:rods/wooden");
		// Shapeless, with three of the result; each item or tag call adds one ingredient in call
		// order.
		Recipe rubies = new Recipe(new ResourceLocation(MODID, "rubies"), rubyItem.get(), 3);
		rubies.item("ezexample:ruby_ore");
		rubies.item("minecraft:flint");
		rubies.tag("forge:gems");
		// 200 is written as cookingtime and 0.7 as experience; input and output are given as ids
		// here and not as Item objects.
		new FurnaceRecipe(new ResourceLocation(MODID, "ruby_smelting"), SingleInputType.SMELTING, "ezexample:ruby_ore",
				"ezexample:ruby", 200, 0.7);

		// Records each decorated chunk's position, so the host can show a chunk is decorated on
		// its first load and not again after its tagged save.
		ChunkDecorator.decorators.add(new ChunkDecorator() {
			@Override
			protected void decorate(ChunkAccess chunk, Random rand) {
				decorated.add(chunk.m_7697_());
			}
		});
	}
}
