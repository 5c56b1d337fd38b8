// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {

    int getColor(ItemStack stack, int tintIndex);
}
