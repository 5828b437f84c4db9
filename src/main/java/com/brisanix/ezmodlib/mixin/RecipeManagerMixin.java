/*
 * Injects at the head of the recipe manager's apply method and passes the loaded recipe map,
 * resource manager and profiler to RecipeInjectorMixin.injectRecipeManager. Entries that call
 * writes into the map are then applied along with the loaded ones.
 */
package com.brisanix.ezmodlib.mixin;

import com.brisanix.ezmodlib.RecipeInjectorMixin;
import com.google.gson.JsonElement;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Hands each recipe reload to RecipeInjectorMixin before the game applies the loaded recipes.
 */
@Mixin(RecipeManager.class)
public abstract class RecipeManagerMixin {

	/**
	 * remap = false keeps the target method name exactly as written.
	 */
	@Inject(method = "m_5787_", at = @At("HEAD"), remap = false)
	private void ezmodlib$apply(Map<ResourceLocation, JsonElement> objectIn, ResourceManager resourceManagerIn,
			ProfilerFiller profilerIn, CallbackInfo ci) {
		RecipeInjectorMixin.injectRecipeManager(objectIn, resourceManagerIn, profilerIn);
	}
}
