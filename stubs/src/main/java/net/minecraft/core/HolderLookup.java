// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
