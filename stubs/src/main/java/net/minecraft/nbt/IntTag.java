// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public int getAsInt() {
        return value;
    }
}
