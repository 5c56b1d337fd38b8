// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.level.block;

public class SoundType {

    public static final SoundType METAL = new SoundType();
}
