package net.minecraft.world.level.block.entity;

/** Stand-in for Minecraft's BlockEntityType. */
public class BlockEntityType<T> {
}
