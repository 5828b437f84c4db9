/*
 * Checks registration, the hand-off of renderers, and the library's virtual resource and data
 * packs. Each test loads a mod under its own id through TestHost and registers through EzModLib.
 * Tests that read registry objects first post the registry events. The pack helpers post
 * AddPackFindersEvent on the library's bus, require exactly one pack, and read or list files from
 * it. model and list turn results into parsed JSON and sorted strings, so the comparisons do not
 * depend on formatting or listing order.
 */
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
import java.util.TreeSet;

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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class RegistrationTest {

	/** The pack that EzModLib offers on AddPackFindersEvent for the type, opened. */
	private static PackResources pack(PackType type) {
		List<Pack> packs = new ArrayList<>();
		// Gathers the packs each offered source hands to its callback; the count check fails if
		// the library offers none or several for the type.
		TestHost.LIB_BUS.post(new AddPackFindersEvent(type, source -> source.m_7686_(packs::add)));
		assertEquals(1, packs.size());
		return packs.get(0).open();
	}

	private static String read(PackResources pack, PackType type, String namespace, String path) throws IOException {
		IoSupplier<InputStream> file = pack.m_214146_(type, new ResourceLocation(namespace, path));
		// The pack gives null for a file it does not serve, and read passes that on instead of
		// failing.
		if (file == null) return null;
		try (InputStream in = file.get()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The client file at the path as JSON, or null when the pack serves none. */
	private static Object model(PackResources pack, String namespace, String path) throws IOException {
		String text = read(pack, PackType.CLIENT_RESOURCES, namespace, path);
		// Expected texts use single quotes, which JsonParser.parseString accepts, and parsed trees
		// compare equal regardless of whitespace and key order.
		return text == null ? null : JsonParser.parseString(text);
	}

	private static void assertModel(String expected, PackResources pack, String namespace, String path) throws IOException {
		assertEquals(JsonParser.parseString(expected), model(pack, namespace, path));
	}

	/** The locations listed under the path, each checked to resolve to a file. */
	private static List<String> list(PackResources pack, PackType type, String namespace, String path) {
		// The TreeSet sorts the locations and drops duplicates, so expected lists are written in
		// string order.
		TreeSet<String> listed = new TreeSet<>();
		// A location listed with a null file supplier gets " null" appended, which makes the
		// equality check fail.
		pack.m_8031_(type, namespace, path, (location, file) -> listed.add(location + (file == null ? " null" : "")));
		return List.copyOf(listed);
	}

	@Test
	void registersItemsBlocksEntitiesAndBlockEntitiesOnTheRegistryEvents() {
		// The instances are kept so the checks below can confirm that the registries hold exactly
		// these objects.
		Item gem = new EzItem("gem");
		Block ore = new Block();
		IEventBus bus = TestHost.loadMod("reg");
		EzModLib.register("reg", "gem", Supplier.S(() -> gem), false);
		Pair<RegistryObject<Block>, ?> block = EzModLib.register("reg", "ore", Supplier.S(() -> ore));
		RegistryObject<Block> light = EzModLib.registerBlockOnly("reg", "light", Supplier.S(Block::new), null);
		Pair<EntityType.Builder<?>, RegistryObject<?>> pig = EzModLib.register("reg", "pig", Entity::new, MobCategory.CREATURE);
		RegistryObject<BlockEntityType<?>> chest = EzModLib.registerTileEntity("reg", "chest", Supplier.S(BlockEntityType::new));
		// Every assertion reads the registries after this post, which is when the registrations
		// above take effect.
		TestHost.postRegistryEvents(bus);
		assertEquals(new ResourceLocation("reg", "gem"), ForgeRegistries.ITEMS.getKey(gem));
		assertEquals(new ResourceLocation("reg", "ore"), ForgeRegistries.BLOCKS.getKey(block.getFirst().get()));
		// The block's item is a BlockItem under the block's own name and holds the same block
		// instance.
		BlockItem oreItem = (BlockItem) ((RegistryObject<?>) block.getSecond()).get();
		assertSame(ore, oreItem.getBlock());
		assertEquals(new ResourceLocation("reg", "ore"), ForgeRegistries.ITEMS.getKey(oreItem));
		assertEquals(new ResourceLocation("reg", "light"), ForgeRegistries.BLOCKS.getKey(light.get()));
		// registerBlockOnly adds no item under the block's name.
		assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("reg", "light")));
		assertEquals(new ResourceLocation("reg", "pig"), ForgeRegistries.ENTITY_TYPES.getKey((EntityType<?>) pig.getSecond().get()));
		assertEquals(MobCategory.CREATURE, ((EntityType<?>) pig.getSecond().get()).category());
		assertEquals(new ResourceLocation("reg", "chest"), ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(chest.get()));
	}

	@Test
	void registerForAModIdNeverPassedToInitThrows() {
		// An id that init never saw makes register throw NullPointerException.
		assertThrows(NullPointerException.class, () -> EzModLib.register("never", "x", Supplier.S(Block::new)));
	}

	@Test
	void handsStoredRenderersToTheHostAfterRegistration() {
		EntityRendererProvider<Entity> entityRenderer = entity -> {};
		BlockEntityRendererProvider<Object> blockEntityRenderer = blockEntity -> {};
		IEventBus bus = TestHost.loadMod("render");
		// The renderer is given the entity type's RegistryObject; the event later keys the
		// provider by the registered type object.
		RegistryObject<?> ghost = EzModLib.register("render", "ghost", Entity::new, MobCategory.MONSTER).getSecond();
		EzModLib.registerRender("render", "ghost", entityRenderer, ghost);
		RegistryObject<BlockEntityType<?>> altar = EzModLib.registerTileEntity("render", "altar", Supplier.S(BlockEntityType::new));
		EzModLib.blockEntityRenderers.put(altar, blockEntityRenderer);
		TestHost.postRegistryEvents(bus);
		EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
		// Only the library's bus receives the event, so handing the stored providers over is the
		// library's work; each comes back as the identical object.
		TestHost.LIB_BUS.post(event);
		assertSame(entityRenderer, event.providers.get(ghost.get()));
		assertSame(blockEntityRenderer, event.providers.get(altar.get()));
	}

	@Test
	void resourcePackServesGeneratedModelsBlockstatesAndAddedFiles() throws IOException {
		TestHost.loadMod("res");
		EzModLib.register("res", "gem", Supplier.S(() -> new Item(new Item.Properties())), false);
		EzModLib.register("res", "pick", Supplier.S(() -> new Item(new Item.Properties())), true);
		EzModLib.register("res", "ore", Supplier.S(Block::new));
		// The fourth and sixth arguments become the block and item models verbatim; null in the
		// fifth still leaves a generated blockstate, listed below as blockstates/given.json.
		EzModLib.register("res", "given", Supplier.S(Block::new), "{'parent':'x'}", null, "{'parent':'y'}");
		VirtualResourcepack.addFile("res", "lang/en_us.json", "{}");
		// A file can be given as a stream supplier instead of a string and is listed like any
		// other.
		VirtualResourcepack.addFile("res", "textures/a.png", () -> new ByteArrayInputStream(new byte[] { 1, 2 }));
		PackResources pack = pack(PackType.CLIENT_RESOURCES);
		// Flag false gives gem the generated parent and flag true gives pick the handheld one; a
		// plain block gets a cube_all model with its own texture, an item model whose parent is
		// the block model, and a blockstate with a single empty variant.
		assertModel("{'parent':'minecraft:item/generated','textures':{'layer0':'res:item/gem'}}", pack, "res", "models/item/gem.json");
		assertModel("{'parent':'minecraft:item/handheld','textures':{'layer0':'res:item/pick'}}", pack, "res", "models/item/pick.json");
		assertModel("{'parent':'minecraft:block/cube_all','textures':{'all':'res:block/ore'}}", pack, "res", "models/block/ore.json");
		assertModel("{'parent':'res:block/ore'}", pack, "res", "models/item/ore.json");
		assertModel("{'parent':'x'}", pack, "res", "models/block/given.json");
		assertModel("{'parent':'y'}", pack, "res", "models/item/given.json");
		assertModel("{'variants':{'':{'model':'res:block/ore'}}}", pack, "res", "blockstates/ore.json");
		assertEquals("{}", read(pack, PackType.CLIENT_RESOURCES, "res", "lang/en_us.json"));
		// Items get only an item model while blocks get both, and the lang file does not appear
		// under models.
		assertEquals(List.of("res:models/block/given.json", "res:models/block/ore.json", "res:models/item/gem.json",
				"res:models/item/given.json", "res:models/item/ore.json", "res:models/item/pick.json"),
				list(pack, PackType.CLIENT_RESOURCES, "res", "models"));
		assertEquals(List.of("res:blockstates/given.json", "res:blockstates/ore.json"),
				list(pack, PackType.CLIENT_RESOURCES, "res", "blockstates"));
		assertEquals(List.of("res:textures/a.png"), list(pack, PackType.CLIENT_RESOURCES, "res", "textures"));
		// The client pack serves nothing for server data: the call for SERVER_DATA returns an
		// empty result and a read under that type gives null.
		assertTrue(pack.m_5698_(PackType.SERVER_DATA).isEmpty());
		assertNull(read(pack, PackType.SERVER_DATA, "res", "lang/en_us.json"));
	}

	@Test
	void resourcePackMarkersAndTheModsOwnBlockstate(@TempDir Path modFile) throws IOException {
		// A blockstate shipped in the mod's own files under assets/marks stops the generated
		// blockstate for own, while own's models are still generated.
		Path own = modFile.resolve("assets/marks/blockstates/own.json");
		Files.createDirectories(own.getParent());
		Files.writeString(own, "{}");
		ModList.get().add("marks", modFile);
		TestHost.loadMod("marks");
		// DONT_INJECT for both models leaves out the models and the blockstate;
		// INJECT_EXISTING_MODEL leaves out the models but still generates a blockstate pointing at
		// marks:block/keep.
		EzModLib.register("marks", "skip", Supplier.S(Block::new), EzModLib.DONT_INJECT, null, EzModLib.DONT_INJECT);
		EzModLib.register("marks", "keep", Supplier.S(Block::new), EzModLib.INJECT_EXISTING_MODEL, null,
				EzModLib.INJECT_EXISTING_MODEL);
		EzModLib.register("marks", "own", Supplier.S(Block::new));
		PackResources pack = pack(PackType.CLIENT_RESOURCES);
		for (String name : List.of("skip", "keep")) {
			assertNull(model(pack, "marks", "models/block/" + name + ".json"));
			assertNull(model(pack, "marks", "models/item/" + name + ".json"));
		}
		assertNull(model(pack, "marks", "blockstates/skip.json"));
		assertModel("{'variants':{'':{'model':'marks:block/keep'}}}", pack, "marks", "blockstates/keep.json");
		assertNull(model(pack, "marks", "blockstates/own.json"));
		assertEquals(List.of("marks:models/block/own.json", "marks:models/item/own.json"),
				list(pack, PackType.CLIENT_RESOURCES, "marks", "models"));
		assertEquals(List.of("marks:blockstates/keep.json"), list(pack, PackType.CLIENT_RESOURCES, "marks", "blockstates"));
	}

	@Test
	void dataPackServesAddedFilesForInitializedNamespacesOnly() throws IOException {
		TestHost.loadMod("data");
		VirtualDatapack.addFile("loot_tables", "data", "loot_tables/entities/pig.json", "{\"pools\":[]}");
		// stranger was never passed to init, so neither its data file nor its client lang file is
		// served.
		VirtualDatapack.addFile("loot_tables", "stranger", "loot_tables/x.json", "{}");
		VirtualResourcepack.addFile("stranger", "lang/en_us.json", "{}");
		PackResources data = pack(PackType.SERVER_DATA);
		assertEquals("{\"pools\":[]}", read(data, PackType.SERVER_DATA, "data", "loot_tables/entities/pig.json"));
		assertEquals(List.of("data:loot_tables/entities/pig.json"), list(data, PackType.SERVER_DATA, "data", "loot_tables"));
		// A folder with no added files lists nothing.
		assertTrue(list(data, PackType.SERVER_DATA, "data", "recipes").isEmpty());
		// A data file is not served when it is asked for under the client type.
		assertNull(read(data, PackType.CLIENT_RESOURCES, "data", "loot_tables/entities/pig.json"));
		assertNull(read(data, PackType.SERVER_DATA, "stranger", "loot_tables/x.json"));
		assertTrue(list(data, PackType.SERVER_DATA, "stranger", "loot_tables").isEmpty());
		assertNull(read(pack(PackType.CLIENT_RESOURCES), PackType.CLIENT_RESOURCES, "stranger", "lang/en_us.json"));
	}
}
