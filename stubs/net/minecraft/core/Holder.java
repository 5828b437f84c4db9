package net.minecraft.core;

import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft's Holder. */
public interface Holder<T> {
	/** is: whether the value is in the tag */
	boolean m_203656_(TagKey<T> tag);
}
