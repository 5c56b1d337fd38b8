// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.core.component;

/** Stand-in stacks carry no components, so every patch is empty. */
public final class DataComponentPatch {

    public static final DataComponentPatch EMPTY = new DataComponentPatch();
}
