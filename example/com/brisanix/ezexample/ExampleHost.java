/*
 * Runs the library and the example mod outside a real game, playing the host's part step by step
 * and printing what each step yields. It builds both mod buses and posts the four registry events
 * on each. It then posts the pack-finder events for every pack type and the renderer event, calls
 * the recipe injector directly, and does two chunk loads with a save between them, ending with a
 * biome category lookup. Every later step reads objects that the registry step fills in through
 * RegistryObject.get, so the registry events have to come first. Each line printed is one result
 * for a reader to check by eye.
 */
package com.brisanix.ezexample;

import com.brisanix.ezmodlib.ChunkDecorator;
import com.brisanix.ezmodlib.EzModLib;
import com.brisanix.ezmodlib.RecipeInjectorMixin;
import com.brisanix.ezmodlib.util.BiomeCategories;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

/** Does the host's part, as Forge and the game do it, and prints what each step returned. */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		// One bus for the library, with EzModLib passed as its subscriber class, and one for
		// ExampleMod; every event below goes to both.
		List<IEventBus> modBuses = List.of(FMLJavaModLoadingContext.construct(EzModLib.class, EzModLib.class),
				FMLJavaModLoadingContext.construct(ExampleMod.class));
		// Maps the example mod's id to the example directory, where the library looks for files
		// the mod ships itself, such as its own blockstates.
		ModList.get().add(ExampleMod.MODID, Path.of("example"));

		// Blocks come before items because a block item holds the registered block; each
		// registry's event reaches both buses before the next registry's.
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
				ForgeRegistries.BLOCK_ENTITY_TYPES)) {
			modBuses.forEach(bus -> bus.post(new RegisterEvent(registry)));
		}
		System.out.println("items: " + ForgeRegistries.ITEMS.getKey(ExampleMod.ruby.get()) + ", "
				+ ForgeRegistries.ITEMS.getKey(ExampleMod.rubySword.get()));
		// The pair holds the item as an unknown type, hence the casts; the check below compares
		// the item's block with the registered one by identity.
		BlockItem oreItem = (BlockItem) ((RegistryObject<?>) ExampleMod.rubyOre.getSecond()).get();
		System.out.println("block: " + ForgeRegistries.BLOCKS.getKey(ExampleMod.rubyOre.getFirst().get())
				+ ", its item holds it: " + (oreItem.getBlock() == ExampleMod.rubyOre.getFirst().get()));
		// A block-only registration makes no item, so the item lookup under the same name prints
		// the registry's answer for a missing key, which RegistrationTest expects to be null.
		System.out.println("block only: " + ForgeRegistries.BLOCKS.getKey(ExampleMod.rubyLight.get()) + ", item: "
				+ ForgeRegistries.ITEMS.getValue(new ResourceLocation(ExampleMod.MODID, "ruby_light")));
		System.out.println("entity: " + ForgeRegistries.ENTITY_TYPES.getKey((EntityType<?>) ExampleMod.pinkPig.getSecond().get()));
		System.out.println("block entity: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(ExampleMod.rubyChest.get()));

		// For each pack type the finders gather every source both buses offer, and each source
		// hands its packs to the callback; client packs are listed under models, blockstates and
		// lang, and data packs under loot_tables.
		for (PackType type : PackType.values()) {
			List<RepositorySource> sources = new ArrayList<>();
			modBuses.forEach(bus -> bus.post(new AddPackFindersEvent(type, sources::add)));
			for (RepositorySource source : sources) {
				source.m_7686_(pack -> {
					System.out.println(type + " pack " + pack.id() + ": " + pack.metadata().description().text());
					PackResources files = pack.open();
					for (String path : type == PackType.CLIENT_RESOURCES ? List.of("models", "blockstates", "lang")
							: List.of("loot_tables")) {
						files.m_8031_(type, ExampleMod.MODID, path, (location, file) -> System.out.println("  " + location + " " + read(file)));
					}
				});
			}
		}

		// The same event object goes to both buses, so its providers map gathers whatever either
		// of them adds.
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		modBuses.forEach(bus -> bus.post(renderers));
		System.out.println("renderers registered: " + renderers.providers.size());

		// The call that the mixin makes at the head of RecipeManager.apply.
		Map<ResourceLocation, JsonElement> recipes = new HashMap<>();
		// Starting from an empty map, every recipe printed next came from the library's own queued
		// recipes.
		RecipeInjectorMixin.injectRecipeManager(recipes, null, null);
		recipes.forEach((id, json) -> System.out.println("recipe " + id + " " + json));

		// The first load queues decoration, and runAllTasks runs it; the save writes the
		// decorator's tag, so the second load finds the tag and decorated keeps a single entry.
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(server);
		ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0), level);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		server.runAllTasks();
		System.out.println("first load decorated: " + ExampleMod.decorated + ", unsaved: " + chunk.m_6344_());
		level.m_7726_().f_8325_.save(chunk);
		// join waits for the stored data of the chunk's position, and orElseThrow fails when
		// nothing was stored.
		CompoundTag saved = level.m_7726_().f_8325_.m_223454_(chunk.m_7697_()).join().orElseThrow();
		System.out.println("saved with " + ChunkDecorator.tag + ": " + saved.m_128441_(ChunkDecorator.tag)
				+ ", unsaved: " + chunk.m_6344_());
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		server.runAllTasks();
		System.out.println("second load decorated: " + ExampleMod.decorated);

		// The predicate answers which tags the biome has; getCategory returns the earliest
		// matching tag in its own order, as UtilTest checks.
		System.out.println("biome category of a forest: "
				+ BiomeCategories.getCategory(tag -> tag == BiomeTags.f_207611_ || tag == BiomeTags.f_215817_).location());
	}

	/**
	 * Reads a listed file whole as UTF-8 and turns each whitespace run into one space so that JSON
	 * prints on one line; an I/O failure is printed in place of the content instead of ending the
	 * listing.
	 */
	private static String read(IoSupplier<InputStream> file) {
		try (InputStream in = file.get()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
		} catch (IOException e) {
			return e.toString();
		}
	}
}
