// Stand-in for the game's class of this name (Minecraft 1.21.1 cannot be had here): only what the mod calls.
package net.minecraft.client.gui;

/** The game's font; the stand-in draws no glyphs, so it holds nothing. */
public class Font {
}
