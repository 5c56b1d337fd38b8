/*
 * Follows the path from a player's use of the block to an open menu and screen. It covers the
 * server menu and the client copy the screen wraps, data sync, shift-click routing and how the
 * screen draws its bars and labels.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.menu.ConverterMenu;
import com.peldevan.luck_converter.screen.ConverterScreen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

import static com.peldevan.luck_converter.Host.*;
import static org.junit.jupiter.api.Assertions.*;

class MenuScreenTest {

    private static Player openedBy(ConverterBlockEntity converter) {
        Player player = new Player(converter.getLevel());
        // Uses the block state at POS without an item, as a right click would, which opens the
        // menu for the player.
        converter.getBlockState().useWithoutItem(converter.getLevel(), player, new BlockHitResult(POS));
        return player;
    }

    @Test
    void usingTheConverterOpensItsMenuAndScreenWithSyncedData() {
        ConverterBlockEntity converter = loaded(1, 50, new ItemStack(Items.IRON_ORE, 2));
        Player player = openedBy(converter);
        ConverterMenu client = (ConverterMenu) player.clientMenu;
        assertInstanceOf(ConverterMenu.class, player.containerMenu);
        assertInstanceOf(ConverterScreen.class, player.screen);
        assertSame(client, player.screen.getMenu());
        assertEquals(19 + 36, client.slots.size());
        assertTrue(client.stillValid(player));

        // The client copy changes only when the server menu broadcasts; the values confirm the
        // data order: progress, maximum, energy.
        tick(converter, 30);
        assertEquals(0, client.getProgress());
        player.containerMenu.broadcastChanges();
        assertEquals(30, client.getProgress());
        assertEquals(60, client.getMaxProgress());
        assertEquals(50_000, client.getEnergy());
    }

    @Test
    void shiftClickMovesItemsByKind() {
        ConverterBlockEntity converter = place(1);
        Player player = openedBy(converter);
        Inventory inventory = player.getInventory();
        inventory.setItem(0, new ItemStack(Items.IRON_ORE, 5));
        inventory.setItem(1, module(10));
        inventory.setItem(2, new ItemStack(Items.DIAMOND));
        var menu = player.containerMenu;

        // Menu indices 46-48 are hotbar slots 0-2. The ore goes to input slot 1 and the module to
        // slot 0, while the diamond has no place, so it stays and EMPTY comes back.
        menu.quickMoveStack(player, 46);
        menu.quickMoveStack(player, 47);
        assertTrue(menu.quickMoveStack(player, 48).isEmpty());
        assertEquals(5, converter.getItemHandler().getStackInSlot(1).getCount());
        assertEquals(module(10).getItem(), converter.getItemHandler().getStackInSlot(0).getItem());
        assertEquals(1, inventory.getItem(2).getCount());

        converter.getItemHandler().setStackInSlot(10, new ItemStack(Items.IRON_INGOT, 20));
        // Machine stacks search the player range backwards, so the first free slot found is menu
        // index 54, hotbar slot 8.
        menu.quickMoveStack(player, 10);
        assertEquals(20, inventory.getItem(8).getCount());
        assertTrue(converter.getItemHandler().getStackInSlot(10).isEmpty());
    }

    @Test
    void screenDrawsTextureBarsInProportionAndLabels() {
        ConverterBlockEntity converter = loaded(1, 50, new ItemStack(Items.IRON_ORE, 2));
        // Half of the 50 000 FE and, after 30 of 60 ticks, half the progress.
        converter.getEnergyStorage().extractEnergy(25_000, false);
        tick(converter, 30);
        Player player = openedBy(converter);
        // A 176 × 166 window matches the default image size, so leftPos and topPos are 0 and pixel
        // coordinates equal GUI coordinates.
        player.screen.init(176, 166);
        GuiGraphics graphics = new GuiGraphics(176, 166);
        player.screen.render(graphics, 0, 0, 0);

        int background = graphics.getImage().getRGB(2, 2);
        assertEquals(0xFFC6C6C6, background);
        // Energy bar x 6..11, y 17..68: the lower half filled. Progress arrow x 95..118: half filled.
        assertNotEquals(background, graphics.getImage().getRGB(8, 45));
        // Bar height is 52 × 25 000 / 50 000 = 26, filled over y 43 to 68, so y 45 is coloured and
        // y 40 is not; the arrow is 24 × 30 / 60 = 12 wide, x 95 to 106.
        assertEquals(background, graphics.getImage().getRGB(8, 40));
        assertNotEquals(background, graphics.getImage().getRGB(105, 40));
        assertEquals(background, graphics.getImage().getRGB(110, 40));
        assertTrue(graphics.text.containsAll(List.of("Luck Converter T1", "25000 / 50000 FE")));
    }
}
