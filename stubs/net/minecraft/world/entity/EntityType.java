package net.minecraft.world.entity;

/** Stand-in for Minecraft's EntityType: its factory and category. */
public record EntityType<T extends Entity>(EntityFactory<T> factory, MobCategory category) {

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type);
	}

	public record Builder<T extends Entity>(EntityFactory<T> factory, MobCategory category) {

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** build */
		public EntityType<T> m_20712_(String name) {
			// Name ignored; Minecraft uses it for a data-fixer type lookup.
			return new EntityType<>(factory, category);
		}
	}
}
