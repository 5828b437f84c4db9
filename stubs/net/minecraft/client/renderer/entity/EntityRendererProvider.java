package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Stand-in for Minecraft's EntityRendererProvider; nothing is drawn. */
public interface EntityRendererProvider<T extends Entity> {
	void render(T entity);
}
