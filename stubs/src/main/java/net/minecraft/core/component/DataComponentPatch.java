// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.core.component;

/** Stand-in stacks carry no components, so every patch is empty. */
public final class DataComponentPatch {

    public static final DataComponentPatch EMPTY = new DataComponentPatch();
}
