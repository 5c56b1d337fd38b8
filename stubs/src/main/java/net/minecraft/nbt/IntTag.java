// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public int getAsInt() {
        return value;
    }
}
