package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

/** Stand-in for Minecraft's RepositorySource. */
public interface RepositorySource {
	/** loadPacks */
	void m_7686_(Consumer<Pack> packs);
}
