package net.minecraft.server.packs.resources;

import java.io.IOException;

/** Stand-in for Minecraft's IoSupplier. */
public interface IoSupplier<T> {
	T get() throws IOException;
}
