/*
 * Reads a text resource from another loaded mod's file and memoizes the outcome per mod id and
 * path in a static map. Each failure is stored as null, so later calls skip the lookup.
 */
package com.brisanix.ezmodlib.util;

import com.mojang.datafixers.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.forgespi.locating.IModFile;

public class Util {
	/**
	 * Keys are (mod id, resource path) pairs, and a stored null still counts as cached because
	 * containsKey, not the value, decides whether to look the resource up.
	 */
	public static Map<Pair<String, String>, String> cache = new HashMap<>();

	public static String readFileFromOtherMod(String targetModId, String resourcePath) {
		Pair<String, String> pair = new Pair<>(targetModId, resourcePath);
		// Get the ModInfo of the target mod by its mod ID
		Optional<? extends ModContainer> modContainerOptional = ModList.get().getModContainerById(targetModId);
		if (!cache.containsKey(pair)) {
			if (modContainerOptional.isPresent()) {
				ModContainer modContainer = modContainerOptional.get();
				ModInfo modInfo = (ModInfo) modContainer.getModInfo();
	
				// Get the mod file containing the resources
				IModFile modFile = modInfo.getOwningFile().getFile();
	
				if (modFile != null) {
					Path filePath = modFile.findResource(resourcePath);
					if (Files.exists(filePath)) {
						try (InputStream inputStream = Files.newInputStream(filePath);
							InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
							BufferedReader bufferedReader = new BufferedReader(reader)) {
								// Lines are rejoined with the platform separator, so "a\nb\n"
								// becomes "a" + separator + "b": original line endings are
								// replaced and the trailing newline is dropped.
								cache.put(pair, bufferedReader.lines().collect(Collectors.joining(System.lineSeparator())));
						} catch (IOException e) {
							// A read failure is cached as null too, so that path is not retried on
							// later calls.
							cache.put(pair, null);
						}
					} else {
						cache.put(pair, null);
					}
				} else {
					cache.put(pair, null);
				}
			} else {
				// An unknown mod id is cached as null, so the same result comes back if that mod
				// is asked for again.
				cache.put(pair, null);
			}
		}
		return cache.get(pair);
	}
}
