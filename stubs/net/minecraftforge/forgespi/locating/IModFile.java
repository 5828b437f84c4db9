package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

/** Stand-in for Forge's IModFile: resolves a path inside the mod's file. */
public interface IModFile {
	Path findResource(String... path);
}
