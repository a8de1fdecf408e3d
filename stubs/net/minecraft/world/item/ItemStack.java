// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private int count = 1;
    private int damage;

    public ItemStack(Item item) { this.item = item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public void setCount(int count) { this.count = count; }
    public int getMaxDamage() { return item.maxDamage; }
    public int getDamageValue() { return damage; }
    /**
     * Not clamped, unlike the real stack.
     */
    public void setDamageValue(int damage) { this.damage = damage; }
    /**
     * Overwrites the level; the real enchant keeps the higher one.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }
}
