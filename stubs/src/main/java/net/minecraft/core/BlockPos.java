// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
