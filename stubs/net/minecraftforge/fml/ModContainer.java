package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

/** Stand-in for Forge's ModContainer. */
public record ModContainer(ModInfo getModInfo) {
}
