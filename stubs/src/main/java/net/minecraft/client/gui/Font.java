// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.client.gui;

/** The game's font; the stand-in draws no glyphs, so it holds nothing. */
public class Font {
}
