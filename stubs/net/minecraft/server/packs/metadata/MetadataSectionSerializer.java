package net.minecraft.server.packs.metadata;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft's MetadataSectionSerializer: parses one metadata section. */
public interface MetadataSectionSerializer<T> {
	T m_6322_(JsonObject json);
}
