package net.minecraft.util.profiling;

/** Stand-in for Minecraft's ProfilerFiller, here only a parameter type. */
public interface ProfilerFiller {
}
