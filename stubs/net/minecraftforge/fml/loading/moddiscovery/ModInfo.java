package net.minecraftforge.fml.loading.moddiscovery;

/** Stand-in for Forge's ModInfo. */
public record ModInfo(ModFileInfo getOwningFile) {
}
