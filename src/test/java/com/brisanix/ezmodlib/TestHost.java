package com.brisanix.ezmodlib;

import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Does the host's part for the tests, as STANDIN.md gives it. */
final class TestHost {
	/** EzModLib's own mod bus, with its @Mod.EventBusSubscriber handlers on it. */
	static final IEventBus LIB_BUS = construct(EzModLib.class, EzModLib.class);

	/** Constructs a dependent mod whose construction calls EzModLib.init(modid); returns its mod bus. */
	static IEventBus loadMod(String modid) {
		// A mod class that does nothing itself: the test's calls run in its loading context.
		IEventBus bus = construct(Object.class);
		EzModLib.init(modid);
		return bus;
	}

	/** Posts the registry events on the mod bus, blocks before items. */
	static void postRegistryEvents(IEventBus bus) {
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES,
				ForgeRegistries.BLOCK_ENTITY_TYPES)) {
			bus.post(new RegisterEvent(registry));
		}
	}

	private static IEventBus construct(Class<?> modClass, Class<?>... subscribers) {
		try {
			return FMLJavaModLoadingContext.construct(modClass, subscribers);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
