// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class Containers {

    /** Spills every stack of the container into the level, where the game would spawn item entities. */
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) level.spilled.add(container.getItem(i).copy());
        }
    }
}
