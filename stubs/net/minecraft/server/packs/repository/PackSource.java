package net.minecraft.server.packs.repository;

/** Stand-in for Minecraft's PackSource. */
public interface PackSource {
	/** built-in */
	PackSource f_10527_ = new PackSource() {
	};
}
