package com.peldevan.luck_converter.screen;

import com.peldevan.luck_converter.menu.ConverterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ConverterScreen extends AbstractContainerScreen<ConverterMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("luck_converter", "textures/gui/converter.png");

    // Progress arrow between the inputs and the outputs, energy bar at the left edge.
    private static final int ARROW_X       = 95;
    private static final int ARROW_Y       = 35;
    private static final int ARROW_WIDTH   = 24;
    private static final int ARROW_HEIGHT  = 16;
    private static final int ENERGY_X      = 6;
    private static final int ENERGY_Y      = 17;
    private static final int ENERGY_WIDTH  = 6;
    private static final int ENERGY_HEIGHT = 52;

    public ConverterScreen(ConverterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Filled left to right; green while working, grey while paused for space or energy.
        if (menu.getMaxProgress() > 0) {
            int width = menu.getProgress() * ARROW_WIDTH / menu.getMaxProgress();
            guiGraphics.fill(leftPos + ARROW_X, topPos + ARROW_Y, leftPos + ARROW_X + width,
                    topPos + ARROW_Y + ARROW_HEIGHT, menu.isWorking() ? 0xFF55FF55 : 0xFF808080);
        }

        // Filled bottom to top. The product is taken as long, since energy can reach a million FE.
        if (menu.getMaxEnergy() > 0) {
            int height = (int) ((long) menu.getEnergy() * ENERGY_HEIGHT / menu.getMaxEnergy());
            guiGraphics.fill(leftPos + ENERGY_X, topPos + ENERGY_Y + ENERGY_HEIGHT - height,
                    leftPos + ENERGY_X + ENERGY_WIDTH, topPos + ENERGY_Y + ENERGY_HEIGHT, 0xFFFF5555);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The title is the converter's name with its tier.
        super.renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.drawString(font, Component.literal(menu.getEnergy() + " / " + menu.getMaxEnergy() + " FE"),
                90, inventoryLabelY, 0x404040, false);
    }
}
