package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

/** Stand-in for Minecraft's PackMetadataSection, the "pack" section of pack.mcmeta. */
public record PackMetadataSection(Component description, int packFormat) {

	/**
	 * Plain-string description only; Minecraft accepts any text component.
	 */
	public static final MetadataSectionSerializer<PackMetadataSection> f_243696_ = json -> new PackMetadataSection(
			Component.m_237113_(json.get("description").getAsString()), json.get("pack_format").getAsInt());
}
