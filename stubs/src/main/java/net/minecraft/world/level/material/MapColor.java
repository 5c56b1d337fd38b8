// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.level.material;

public class MapColor {

    public static final MapColor METAL = new MapColor();
}
