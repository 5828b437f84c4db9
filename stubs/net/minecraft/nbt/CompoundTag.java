package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's CompoundTag: keyed values. */
public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	/** contains */
	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	/** putBoolean */
	public void m_128379_(String key, boolean value) {
		// Stores a Boolean; Minecraft stores a byte tag.
		values.put(key, value);
	}

	/** getBoolean */
	public boolean m_128471_(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}
}
