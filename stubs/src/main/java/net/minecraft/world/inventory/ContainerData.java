// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.world.inventory;

public interface ContainerData {

    int get(int index);

    void set(int index, int value);

    int getCount();
}
