package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation: m_135827_ is the namespace, m_135815_ the path. */
public record ResourceLocation(String m_135827_, String m_135815_) {

	@Override
	public String toString() {
		return m_135827_ + ":" + m_135815_;
	}
}
