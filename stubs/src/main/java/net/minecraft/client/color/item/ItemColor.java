// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {

    int getColor(ItemStack stack, int tintIndex);
}
