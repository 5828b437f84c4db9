package net.minecraft.world.entity;

/** Stand-in for Minecraft's Entity. */
public class Entity {
	public final EntityType<?> type;

	public Entity(EntityType<?> type) {
		this.type = type;
	}
}
