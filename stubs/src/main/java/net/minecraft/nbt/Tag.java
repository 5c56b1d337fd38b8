// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.nbt;

public interface Tag {

    int TAG_COMPOUND = 10;
}
