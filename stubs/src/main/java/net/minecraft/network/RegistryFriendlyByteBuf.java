// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;

/** What the server sends the client when a menu opens, read back in the order written. */
public class RegistryFriendlyByteBuf {

    private final Queue<Integer> values = new ArrayDeque<>();

    public void writeBlockPos(BlockPos pos) {
        values.add(pos.x());
        values.add(pos.y());
        values.add(pos.z());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(values.remove(), values.remove(), values.remove());
    }
}
