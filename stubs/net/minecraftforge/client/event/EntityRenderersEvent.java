package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's EntityRenderersEvent. */
public abstract class EntityRenderersEvent extends Event {

	/** Records the provider handed in for each type. */
	public static class RegisterRenderers extends EntityRenderersEvent {
		/**
		 * Forge exposes no such map; entity and block entity providers share it here, keyed by
		 * type.
		 */
		public final Map<Object, Object> providers = new HashMap<>();

		public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type,
				EntityRendererProvider<T> provider) {
			providers.put(type, provider);
		}

		public <T> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
				BlockEntityRendererProvider<T> provider) {
			providers.put(type, provider);
		}
	}
}
