package net.minecraftforge.fml.loading.moddiscovery;

import net.minecraftforge.forgespi.locating.IModFile;

/** Stand-in for Forge's ModFileInfo. */
public record ModFileInfo(IModFile getFile) {
}
