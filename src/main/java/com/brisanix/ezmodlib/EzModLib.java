/*
 * Central registration hub for mods built on this library. Each mod calls init with its id to get
 * item, block, entity and block-entity deferred registers attached to the mod event bus. The
 * register methods then add entries to those registers while recording model JSON and renderer
 * providers in static maps. On the mod bus, addPackFinders injects a virtual resource pack and a
 * virtual data pack at the top of the pack list, and renderRegister hands the collected renderer
 * providers to the client renderer event. All state is static and shared by every mod that uses
 * the library.
 */
package com.brisanix.ezmodlib;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Pair;
import com.brisanix.ezmodlib.recipe.Recipe;
import com.brisanix.ezmodlib.util.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(EzModLib.MODID)
@Mod.EventBusSubscriber(modid = EzModLib.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EzModLib {

	/**
	 * Deferred registers per mod id, filled by init. Every register method looks up its mod id in
	 * these maps, so calling one before init for that id finds no entry and throws a
	 * NullPointerException.
	 */
	public static final Map<String, DeferredRegister<Item>> itemRegisters = new HashMap<>();
	public static final Map<String, DeferredRegister<Block>> blockRegisters = new HashMap<>();
	public static final Map<String, DeferredRegister<BlockEntityType<?>>> tileEntityRegisters = new HashMap<>();
	public static final Map<String, DeferredRegister<EntityType<?>>> entityRegisters = new HashMap<>();
	public static final Map<ResourceLocation, JsonElement> recipes = new HashMap<>();
	/**Recipes that have not yet been built into the recipes map*/
	public static List<Recipe> unbuiltRecipes = new ArrayList<>();
	/**
	 * Block model JSON keyed by modid:name; the value is null when registerBlockOnly is given no
	 * custom model, as with the three-argument block register.
	 */
	public static final Map<ResourceLocation, String> blockModels = new HashMap<>();
	/**
	 * Item model per modid:name: the first value is the custom JSON or null, the second is the
	 * tool flag passed to register.
	 */
	public static final Map<ResourceLocation, Pair<String, Boolean>> itemModels = new HashMap<>();
	/**
	 * Entity renderers are keyed by the bare entity name, not modid:name, so two mods registering
	 * the same name leave only the later provider.
	 */
	public static final Map<String, Pair<EntityRendererProvider, RegistryObject>> entityRenderers = new HashMap<>();
	public static final Map<RegistryObject<BlockEntityType<?>>, BlockEntityRendererProvider> blockEntityRenderers = new HashMap<>();
	/**
	 * Shared random source, also passed to every ChunkDecorator when a chunk is decorated.
	 */
	public static Random rand = new Random();
	/**Do not use this! <p>
	 * EzModLib will take care of assets/... by default and it cannot be overwritten by manually created files!
	 */
	public static final String DONT_INJECT = "DONT_INJECT";
	/**Do not use this! <p>
	 * Read DONT_INJECT.
	 */
	public static final String INJECT_EXISTING_MODEL = "INJECT_EXISTING_MODEL";
	public static final Set<String> mods = new HashSet<>();
	public static final String MODID = "ezmodlib";

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void addPackFinders(AddPackFindersEvent event) {
		// Only client resources and server data get a source. Each pack is built inside the
		// repository source callback rather than here, and if building yields null nothing is
		// offered to the consumer.
		if (event.getPackType() == PackType.CLIENT_RESOURCES) {
			// Resource Pack
			event.addRepositorySource(packConsumer -> {
				Pack pack = Pack.m_245429_(new ResourceLocation(MODID, "virtual_resources").toString(),
						Component.m_237113_("EzModLib resources"), true, id -> new VirtualResourcepack(),
						PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10527_);
				if (pack != null) {
					packConsumer.accept(pack);
				}
			});
		} else if (event.getPackType() == PackType.SERVER_DATA) {
			// Data Pack
			event.addRepositorySource(packConsumer -> {
				Pack pack = Pack.m_245429_(new ResourceLocation(MODID, "virtual_data").toString(),
						Component.m_237113_("Virtual Datapack"), false, id -> new VirtualDatapack(),
						PackType.SERVER_DATA, Pack.Position.TOP, PackSource.f_10527_);
				if (pack != null) {
					packConsumer.accept(pack);
				}
			});
		}
	}

	@SubscribeEvent
	public static void renderRegister(EntityRenderersEvent.RegisterRenderers e) {
		// get() resolves each registry object at this point, so the block entity type must already
		// be registered when the renderer event fires.
		for (Map.Entry<RegistryObject<BlockEntityType<?>>, BlockEntityRendererProvider> entry : blockEntityRenderers
				.entrySet()) {
			e.registerBlockEntityRenderer(entry.getKey().get(), entry.getValue());
		}
		for (Pair<EntityRendererProvider, RegistryObject> renderer : entityRenderers.values()) {
			// The raw RegistryObject is cast to EntityType so an entity type of any kind can take
			// its provider.
			e.registerEntityRenderer((EntityType) renderer.getSecond().get(), renderer.getFirst());
		}
	}

	/**
	 * Registers an item for use
	 */
	public static RegistryObject<Item> register(String modid, String name, Supplier<Item> item, boolean tool) {
		return register(modid, name, item, null, tool);
	}

	/**
	 * Registers an item for use with a custom json model
	 */
	public static RegistryObject<Item> register(String modid, String name, Supplier<Item> item, String jsonModel,
			boolean tool) {
		// The model entry is recorded before the item is queued, keyed by modid:name, so a
		// repeated name overwrites the earlier model.
		itemModels.put(new ResourceLocation(modid, name), new Pair<String, Boolean>(jsonModel, tool));
		return itemRegisters.get(modid).register(name, item);
	}

	/**
	 * Registers a block with an item
	 */
	public static Pair<RegistryObject<Block>, ?> register(String modid, String name, Supplier<Block> block) {
		return register(modid, name, block, null, null, null);
	}

	/**
	 * Registers a block with an item with a custom json model
	 */
	public static Pair<RegistryObject<Block>, RegistryObject<Item>> register(String modid, String name,
			Supplier<Block> block, String jsonModel, Supplier<Item> i, String itemModel) {
		// Block and item share one name. By default the item is a BlockItem built from block.get()
		// inside the supplier, so the block is only read when the item is created. Its default
		// model has the block model as parent: for modid "foo" and name "ore" that is {"parent":
		// "foo:block/ore"}. The item is always registered with tool false.
		return new Pair<>(registerBlockOnly(modid, name, block, jsonModel),
				register(modid, name,
						i == null ? Supplier.S(() -> new BlockItem(block.get(), new Item.Properties())) : i,
						itemModel == null ? "{\"parent\": \"" + modid + ":block/" + name + "\"}" : itemModel, false));
	}

	/**
	 * Registers a block without an item
	 */
	public static RegistryObject<Block> registerBlockOnly(String modid, String name, Supplier<Block> block,
			String jsonModel) {
		blockModels.put(new ResourceLocation(modid, name), jsonModel);
		return blockRegisters.get(modid).register(name, block);
	}

	/**
	 * Registers an entity
	 */
	public static Pair<EntityType.Builder<?>, RegistryObject<?>> register(String modid, String name,
			EntityType.EntityFactory<?> entity, MobCategory classification) {
		// The builder is returned to the caller and only built inside the supplier when the
		// registry fires, so settings applied to it before then end up in the registered type.
		EntityType.Builder<?> builder = EntityType.Builder.m_20704_(entity, classification);
		RegistryObject<?> regObj = entityRegisters.get(modid)
				.register(name, Supplier.S(() -> builder.m_20712_(name)));
		return new Pair<>(builder, regObj);
	}

	/**
	 * Present only on the client. It just stores the provider; the actual registration happens
	 * later in renderRegister.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void registerRender(String modid, String name, EntityRendererProvider renderer,
			RegistryObject regObject) {
		entityRenderers.put(name, new Pair<EntityRendererProvider, RegistryObject>(renderer, regObject));
	}

	/**
	 * Registers a tile entity
	 */
	public static RegistryObject<BlockEntityType<?>> registerTileEntity(String modid, String name,
			Supplier<BlockEntityType<?>> type) {
		return tileEntityRegisters.get(modid).register(name, type);
	}

	/**
	 * Creates deferred registries for a mod and registers them on the mod event bus.
	 */
	public static void init(String modid) {
		// Each of the four registers is stored before being attached to the mod event bus, so
		// later register calls for this mod id find it. Calling init again for the same id
		// replaces the stored registers with new ones.
		mods.add(modid);
		itemRegisters.put(modid, DeferredRegister.create(ForgeRegistries.ITEMS, modid));
		itemRegisters.get(modid).register(FMLJavaModLoadingContext.get().getModEventBus());
		blockRegisters.put(modid, DeferredRegister.create(ForgeRegistries.BLOCKS, modid));
		blockRegisters.get(modid).register(FMLJavaModLoadingContext.get().getModEventBus());
		entityRegisters.put(modid, DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, modid));
		entityRegisters.get(modid).register(FMLJavaModLoadingContext.get().getModEventBus());
		tileEntityRegisters.put(modid, DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, modid));
		tileEntityRegisters.get(modid).register(FMLJavaModLoadingContext.get().getModEventBus());
	}

}
