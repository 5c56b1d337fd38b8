// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {

    TooltipFlag NORMAL = new TooltipFlag() { };
}
