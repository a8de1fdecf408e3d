// Create Aeronautics Toolgun stand-in.
package com.enxv.aeronauticsstructuretool;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class ModItems {
    private static final Item MAGNETIC_GUN_ITEM = new Item(3600);
    public static final Supplier<Item> MAGNETIC_GUN = () -> MAGNETIC_GUN_ITEM;

    private ModItems() {
    }
}
