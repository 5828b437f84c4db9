package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

/** Stand-in for Minecraft's Pack: a pack offered to the game, made from the metadata it reads. */
public record Pack(String id, Component title, ResourcesSupplier resources, PackMetadataSection metadata) {

	/** readMetaAndCreate: null when the resources hold no pack metadata. */
	public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources,
			PackType type, Position position, PackSource source) {
		try (PackResources opened = resources.open(id)) {
			PackMetadataSection metadata = opened.m_5550_(PackMetadataSection.f_243696_);
			return metadata == null ? null : new Pack(id, title, resources, metadata);
		}
	}

	/** Host: opens the pack to read its files. */
	public PackResources open() {
		return resources.open(id);
	}

	public interface ResourcesSupplier {
		PackResources open(String id);
	}

	public enum Position {
		TOP, BOTTOM
	}
}
