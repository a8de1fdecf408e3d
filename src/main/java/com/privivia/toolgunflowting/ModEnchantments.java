/*
 * Looks up the Flowting enchantment through the given registry access and reads its level on a
 * stack.
 */
package com.privivia.toolgunflowting;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public final class ModEnchantments {
    public static final ResourceKey<Enchantment> FLOWTING = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath(ToolgunFlowting.MOD_ID, "flowting")
    );

    private ModEnchantments() {
    }

    public static int getFlowtingLevel(RegistryAccess registryAccess, ItemStack stack) {
        // Both lookups use OrThrow, so a registry without this enchantment key throws instead of
        // returning 0; a stack without the enchantment gives level 0.
        Holder<Enchantment> holder = registryAccess.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(FLOWTING);
        return EnchantmentHelper.getItemEnchantmentLevel(holder, stack);
    }
}
