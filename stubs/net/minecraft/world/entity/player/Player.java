// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    public Component lastMessage;
    private final UUID id;
    private final Level level;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    protected Player(Level level, UUID id) { this.level = level; this.id = id; }
    public UUID getUUID() { return id; }
    public Level level() { return level; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getMainHandItem() { return hands[0]; }
    public ItemStack getOffhandItem() { return hands[1]; }
    /**
     * actionBar is ignored; the message is stored in lastMessage and printed rather than shown in
     * the game.
     */
    public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; System.out.println("[message] " + message.getString()); }
}
