package com.mojang.datafixers.util;

/** Stand-in for DataFixerUpper's Pair: two values, equal and hashed by both. */
public record Pair<F, S>(F getFirst, S getSecond) {
}
