package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

/** Stand-in for Forge's FMLJavaModLoadingContext: the mod being constructed and its mod event bus. */
public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus = new EventBus();

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	/**
	 * Host: constructs a mod through its @Mod class with a new loading context, then subscribes its
	 * @Mod.EventBusSubscriber classes on the bus each names. Returns the mod's event bus.
	 */
	public static IEventBus construct(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
		current = new FMLJavaModLoadingContext();
		modClass.getConstructor().newInstance();
		for (Class<?> subscriber : subscribers) {
			boolean mod = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
			(mod ? current.modEventBus : MinecraftForge.EVENT_BUS).register(subscriber);
		}
		return current.modEventBus;
	}
}
