// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Draws into an image: textures copied from the class path, filled rectangles, and text recorded. */
public class GuiGraphics {

    private final BufferedImage image;
    /** The text drawn, in order. */
    public final List<String> text = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Copies a region of a 256 x 256 texture, read from assets/NAMESPACE/PATH; a missing one fails. */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage source;
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            source = ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                set(x + dx, y + dy, source.getRGB((u + dx) * source.getWidth() / 256, (v + dy) * source.getHeight() / 256));
            }
        }
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        for (int y = minY; y < maxY; y++) {
            for (int x = minX; x < maxX; x++) {
                set(x, y, color);
            }
        }
    }

    public int drawString(Font font, Component component, int x, int y, int color, boolean dropShadow) {
        text.add(component.getString());
        return x;
    }

    private void set(int x, int y, int color) {
        if (x >= 0 && y >= 0 && x < image.getWidth() && y < image.getHeight()) image.setRGB(x, y, color);
    }
}
