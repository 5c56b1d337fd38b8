// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item of a block; placing it is the host's part, which the stand-in leaves out. */
public class BlockItem extends Item {

    public BlockItem(Block block, Properties properties) {
        super(properties);
    }
}
