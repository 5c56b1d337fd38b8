/*
 * Container menu for one converter. Its constructors lay out the converter's nineteen handler
 * slots and the player's 36 inventory slots, then register the six-value data container so the
 * server's values reach the client. The client constructor finds the block entity from the
 * position the server writes when the menu opens. Shift-clicks route stacks by kind through
 * quickMoveStack, and stillValid keeps the menu open only while the same block entity stays at its
 * position.
 */
package com.peldevan.luck_converter.menu;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.item.LuckModuleItem;
import com.peldevan.luck_converter.registry.ModMenus;
import com.peldevan.luck_converter.util.ConversionRegistry;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

import static com.peldevan.luck_converter.blockentity.ConverterBlockEntity.*;

/**
 * Menu slots 0-18 are the converter's own slots in the same order (module, inputs, outputs), then
 * 19-45 the player's inventory and 46-54 the hotbar.
 */
public class ConverterMenu extends AbstractContainerMenu {

    private static final int PLAYER_START = SLOT_COUNT;
    /**
     * Exclusive end bound, as moveItemStackTo takes it: with nineteen machine slots, 19 + 36 = 55.
     */
    private static final int PLAYER_END = SLOT_COUNT + 36;

    private final ConverterBlockEntity blockEntity;
    private final ContainerData data;

    // Client side: the server sends the converter's position when the menu opens, and the data
    // slots are filled by the sync.
    public ConverterMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        // The converter must already be loaded in the client level at that position, since the
        // other constructor reads its item handler.
        this(containerId, inventory,
                (ConverterBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(6));
    }

    public ConverterMenu(int containerId, Inventory inventory, ConverterBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.CONVERTER_MENU.get(), containerId);
        this.blockEntity = blockEntity;
        this.data = data;

        ItemStackHandler handler = blockEntity.getItemHandler();
        addSlot(new SlotItemHandler(handler, SLOT_MODULE, 16, 35));
        for (int i = 0; i < 9; i++) {
            // Three columns of 18-pixel cells: i % 3 picks the column and i / 3 the row, so input
            // i = 4 sits at (56, 35), the middle of the grid.
            addSlot(new SlotItemHandler(handler, SLOT_INPUT_START + i, 38 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new SlotItemHandler(handler, SLOT_OUTPUT_START + i, 122 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 are the main rows and 0-8 the hotbar; adding the rows
                // first is what puts the hotbar at menu slots 46-54.
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, 8 + col * 18, 142));
        }
        addDataSlots(data);
    }

    // Data indices as ConverterBlockEntity syncs them.
    public int getProgress() {
        return data.get(0);
    }

    public int getMaxProgress() {
        return data.get(1);
    }

    public int getEnergy() {
        return data.get(2);
    }

    public int getMaxEnergy() {
        return data.get(3);
    }

    public boolean isWorking() {
        return data.get(4) != 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        // Returns EMPTY whenever nothing moves, which ends the caller's repeated shift-click; the
        // copy returned otherwise makes it try again with what is left.
        if (index < PLAYER_START) {
            // Machine slots go to the player, hotbar first.
            if (!moveItemStackTo(stack, PLAYER_START, PLAYER_END, true)) return ItemStack.EMPTY;
        } else if (stack.getItem() instanceof LuckModuleItem) {
            // Modules are tested first, so they go only to slot 0 whatever canConvert would say
            // about them.
            if (!moveItemStackTo(stack, SLOT_MODULE, SLOT_MODULE + 1, false)) return ItemStack.EMPTY;
        } else if (ConversionRegistry.canConvert(stack)) {
            // The input end index is inclusive, hence the + 1 for moveItemStackTo's exclusive
            // bound.
            if (!moveItemStackTo(stack, SLOT_INPUT_START, SLOT_INPUT_END + 1, false)) return ItemStack.EMPTY;
        } else {
            // Nothing else has a place in the machine.
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Identity check: once the converter is broken or replaced, the position holds another
        // entity or none, and the menu stops being valid.
        return player.level().getBlockEntity(blockEntity.getBlockPos()) == blockEntity;
    }
}
