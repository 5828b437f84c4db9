package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's EventPriority, from first to last. */
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
