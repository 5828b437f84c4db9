package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/** Stand-in for Minecraft's PackResources, the files of one pack. */
public interface PackResources extends AutoCloseable {

	/** A file at the pack's root. */
	IoSupplier<InputStream> m_8017_(String... path);

	/** A file by location. */
	IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location);

	/** Lists the files of a namespace under a path. */
	void m_8031_(PackType type, String namespace, String path, ResourceOutput output);

	/** The namespaces served. */
	Set<String> m_5698_(PackType type);

	/** One section of the pack metadata. */
	<T> T m_5550_(MetadataSectionSerializer<T> serializer);

	/** The pack id. */
	String m_5542_();

	@Override
	void close();

	interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {
	}
}
