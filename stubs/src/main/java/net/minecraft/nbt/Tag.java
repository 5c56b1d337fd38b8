// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.nbt;

public interface Tag {

    int TAG_COMPOUND = 10;
}
