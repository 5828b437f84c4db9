package com.brisanix.ezmodlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brisanix.ezmodlib.util.Supplier;
import com.mojang.datafixers.util.Pair;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class RegistrationTest {

	/** The pack that EzModLib offers on AddPackFindersEvent for the type, opened. */
	private static PackResources pack(PackType type) {
		List<Pack> packs = new ArrayList<>();
		TestHost.LIB_BUS.post(new AddPackFindersEvent(type, source -> source.m_7686_(packs::add)));
		assertEquals(1, packs.size());
		return packs.get(0).open();
	}

	private static String read(PackResources pack, PackType type, String namespace, String path) throws IOException {
		IoSupplier<InputStream> file = pack.m_214146_(type, new ResourceLocation(namespace, path));
		if (file == null) return null;
		try (InputStream in = file.get()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static Object model(PackResources pack, String namespace, String path) throws IOException {
		String text = read(pack, PackType.CLIENT_RESOURCES, namespace, path);
		return text == null ? null : JsonParser.parseString(text);
	}

	private static TreeMap<String, String> list(PackResources pack, PackType type, String namespace, String path) {
		TreeMap<String, String> listed = new TreeMap<>();
		pack.m_8031_(type, namespace, path, (location, file) -> {
			try (InputStream in = file.get()) {
				listed.put(location.toString(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		return listed;
	}

	@Test
	void registersItemsBlocksEntitiesAndBlockEntitiesOnTheRegistryEvents() {
		Item gem = new EzItem("gem");
		Block ore = new Block();
		var registered = new Object() {
			RegistryObject<Item> item;
			Pair<RegistryObject<Block>, ?> block;
			RegistryObject<Block> blockOnly;
			Pair<EntityType.Builder<?>, RegistryObject<?>> entity;
			RegistryObject<BlockEntityType<?>> blockEntity;
		};
		TestHost.loadMod("reg", () -> {
			registered.item = EzModLib.register("reg", "gem", Supplier.S(() -> gem), false);
			registered.block = EzModLib.register("reg", "ore", Supplier.S(() -> ore));
			registered.blockOnly = EzModLib.registerBlockOnly("reg", "light", Supplier.S(Block::new), null);
			registered.entity = EzModLib.register("reg", "pig", Entity::new, MobCategory.CREATURE);
			registered.blockEntity = EzModLib.registerTileEntity("reg", "chest", Supplier.S(BlockEntityType::new));
		});
		assertSame(gem, registered.item.get());
		assertEquals(new ResourceLocation("reg", "gem"), ForgeRegistries.ITEMS.getKey(gem));
		assertEquals(new ResourceLocation("reg", "ore"), ForgeRegistries.BLOCKS.getKey(registered.block.getFirst().get()));
		BlockItem oreItem = (BlockItem) ((RegistryObject<?>) registered.block.getSecond()).get();
		assertSame(ore, oreItem.getBlock());
		assertEquals(new ResourceLocation("reg", "ore"), ForgeRegistries.ITEMS.getKey(oreItem));
		assertEquals(new ResourceLocation("reg", "light"), ForgeRegistries.BLOCKS.getKey(registered.blockOnly.get()));
		assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("reg", "light")));
		EntityType<?> pig = (EntityType<?>) registered.entity.getSecond().get();
		assertEquals(new ResourceLocation("reg", "pig"), ForgeRegistries.ENTITY_TYPES.getKey(pig));
		assertEquals(MobCategory.CREATURE, pig.category());
		assertEquals(MobCategory.CREATURE, registered.entity.getFirst().category());
		assertEquals(new ResourceLocation("reg", "chest"), ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(registered.blockEntity.get()));
	}

	@Test
	void registerForAModIdNeverPassedToInitThrows() {
		assertThrows(NullPointerException.class, () -> EzModLib.register("never", "x", Supplier.S(Block::new)));
	}

	@Test
	void handsStoredRenderersToTheHostAfterRegistration() {
		EntityRendererProvider<Entity> entityRenderer = entity -> {};
		BlockEntityRendererProvider<Object> blockEntityRenderer = blockEntity -> {};
		var entity = new Object() {
			Pair<EntityType.Builder<?>, RegistryObject<?>> registered;
			RegistryObject<BlockEntityType<?>> blockEntity;
		};
		TestHost.loadMod("render", () -> {
			entity.registered = EzModLib.register("render", "ghost", Entity::new, MobCategory.MONSTER);
			EzModLib.registerRender("render", "ghost", entityRenderer, entity.registered.getSecond());
			entity.blockEntity = EzModLib.registerTileEntity("render", "altar", Supplier.S(BlockEntityType::new));
			EzModLib.blockEntityRenderers.put(entity.blockEntity, blockEntityRenderer);
		});
		EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
		TestHost.LIB_BUS.post(event);
		assertSame(entityRenderer, event.providers.get(entity.registered.getSecond().get()));
		assertSame(blockEntityRenderer, event.providers.get(entity.blockEntity.get()));
	}

	@Test
	void resourcePackServesGeneratedModelsBlockstatesAndAddedFiles() throws IOException {
		TestHost.loadMod("res", () -> {
			EzModLib.register("res", "gem", Supplier.S(() -> new Item(new Item.Properties())), false);
			EzModLib.register("res", "pick", Supplier.S(() -> new Item(new Item.Properties())), true);
			EzModLib.register("res", "ore", Supplier.S(Block::new));
			EzModLib.register("res", "given", Supplier.S(Block::new), "{\"parent\":\"x\"}", null, "{\"parent\":\"y\"}");
		});
		VirtualResourcepack.addFile("res", "lang/en_us.json", "{}");
		VirtualResourcepack.addFile("res", "textures/a.png", () -> new ByteArrayInputStream(new byte[] { 1, 2 }));
		PackResources pack = pack(PackType.CLIENT_RESOURCES);
		assertEquals(JsonParser.parseString("{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"res:item/gem\"}}"),
				model(pack, "res", "models/item/gem.json"));
		assertEquals(JsonParser.parseString("{\"parent\":\"minecraft:item/handheld\",\"textures\":{\"layer0\":\"res:item/pick\"}}"),
				model(pack, "res", "models/item/pick.json"));
		assertEquals(JsonParser.parseString("{\"parent\":\"minecraft:block/cube_all\",\"textures\":{\"all\":\"res:block/ore\"}}"),
				model(pack, "res", "models/block/ore.json"));
		assertEquals(JsonParser.parseString("{\"parent\":\"res:block/ore\"}"), model(pack, "res", "models/item/ore.json"));
		assertEquals(JsonParser.parseString("{\"parent\":\"x\"}"), model(pack, "res", "models/block/given.json"));
		assertEquals(JsonParser.parseString("{\"parent\":\"y\"}"), model(pack, "res", "models/item/given.json"));
		assertEquals(JsonParser.parseString("{\"variants\":{\"\":{\"model\":\"res:block/ore\"}}}"),
				model(pack, "res", "blockstates/ore.json"));
		assertEquals("{}", read(pack, PackType.CLIENT_RESOURCES, "res", "lang/en_us.json"));
		assertEquals(List.of("res:models/block/given.json", "res:models/block/ore.json", "res:models/item/gem.json",
				"res:models/item/given.json", "res:models/item/ore.json", "res:models/item/pick.json"),
				List.copyOf(list(pack, PackType.CLIENT_RESOURCES, "res", "models").keySet()));
		assertEquals(List.of("res:blockstates/given.json", "res:blockstates/ore.json"),
				List.copyOf(list(pack, PackType.CLIENT_RESOURCES, "res", "blockstates").keySet()));
		assertEquals(List.of("res:textures/a.png"), List.copyOf(list(pack, PackType.CLIENT_RESOURCES, "res", "textures").keySet()));
		assertTrue(pack.m_5698_(PackType.SERVER_DATA).isEmpty());
		assertNull(read(pack, PackType.SERVER_DATA, "res", "lang/en_us.json"));
	}

	@Test
	void resourcePackMarkersAndTheModsOwnBlockstate(@TempDir Path modFile) throws IOException {
		Path own = modFile.resolve("assets/marks/blockstates/own.json");
		Files.createDirectories(own.getParent());
		Files.writeString(own, "{}");
		ModList.get().add("marks", modFile);
		TestHost.loadMod("marks", () -> {
			EzModLib.register("marks", "skip", Supplier.S(Block::new), EzModLib.DONT_INJECT, null, EzModLib.DONT_INJECT);
			EzModLib.register("marks", "keep", Supplier.S(Block::new), EzModLib.INJECT_EXISTING_MODEL, null,
					EzModLib.INJECT_EXISTING_MODEL);
			EzModLib.register("marks", "own", Supplier.S(Block::new));
		});
		PackResources pack = pack(PackType.CLIENT_RESOURCES);
		for (String name : List.of("skip", "keep")) {
			assertNull(model(pack, "marks", "models/block/" + name + ".json"));
			assertNull(model(pack, "marks", "models/item/" + name + ".json"));
		}
		assertNull(model(pack, "marks", "blockstates/skip.json"));
		assertEquals(JsonParser.parseString("{\"variants\":{\"\":{\"model\":\"marks:block/keep\"}}}"),
				model(pack, "marks", "blockstates/keep.json"));
		assertNull(model(pack, "marks", "blockstates/own.json"));
		assertEquals(List.of("marks:models/block/own.json", "marks:models/item/own.json"),
				List.copyOf(list(pack, PackType.CLIENT_RESOURCES, "marks", "models").keySet()));
		assertEquals(List.of("marks:blockstates/keep.json"),
				List.copyOf(list(pack, PackType.CLIENT_RESOURCES, "marks", "blockstates").keySet()));
	}

	@Test
	void dataPackServesAddedFilesForInitializedNamespacesOnly() throws IOException {
		TestHost.loadMod("data", () -> {});
		VirtualDatapack.addFile("loot_tables", "data", "loot_tables/entities/pig.json", "{\"pools\":[]}");
		VirtualDatapack.addFile("loot_tables", "stranger", "loot_tables/x.json", "{}");
		VirtualResourcepack.addFile("stranger", "lang/en_us.json", "{}");
		PackResources data = pack(PackType.SERVER_DATA);
		assertEquals("{\"pools\":[]}", read(data, PackType.SERVER_DATA, "data", "loot_tables/entities/pig.json"));
		assertEquals(List.of("data:loot_tables/entities/pig.json"),
				List.copyOf(list(data, PackType.SERVER_DATA, "data", "loot_tables").keySet()));
		assertTrue(list(data, PackType.SERVER_DATA, "data", "recipes").isEmpty());
		assertNull(read(data, PackType.CLIENT_RESOURCES, "data", "loot_tables/entities/pig.json"));
		assertNull(read(data, PackType.SERVER_DATA, "stranger", "loot_tables/x.json"));
		assertTrue(list(data, PackType.SERVER_DATA, "stranger", "loot_tables").isEmpty());
		assertNull(read(pack(PackType.CLIENT_RESOURCES), PackType.CLIENT_RESOURCES, "stranger", "lang/en_us.json"));
	}
}
