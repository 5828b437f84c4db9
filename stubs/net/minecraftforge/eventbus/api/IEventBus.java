package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's IEventBus. */
public interface IEventBus {

	/** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
	void register(Object target);

	/** Calls each listener whose parameter type the event is, from HIGHEST to LOWEST priority. */
	void post(Event event);
}
