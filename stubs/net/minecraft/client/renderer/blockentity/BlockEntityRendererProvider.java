package net.minecraft.client.renderer.blockentity;

/** Stand-in for Minecraft's BlockEntityRendererProvider; nothing is drawn. */
public interface BlockEntityRendererProvider<T> {
	void render(T blockEntity);
}
