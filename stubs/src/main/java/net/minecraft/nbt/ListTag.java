// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    public CompoundTag getCompound(int index) {
        return (CompoundTag) get(index);
    }
}
