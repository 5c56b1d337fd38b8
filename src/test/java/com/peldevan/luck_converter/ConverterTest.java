/*
 * Each test builds a fresh converter through Host, steps its level tick by tick and checks slot
 * counts, stored energy and the synced data values. Tests that change the config put it back in
 * finally blocks.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

import static com.peldevan.luck_converter.Host.*;
import static org.junit.jupiter.api.Assertions.*;

/** What a converter does, through a converter placed in the stand-in level and ticked by its ticker. */
class ConverterTest {

    /**
     * Extracts everything above leave in one call, e.g. leave 100 from 200 000 takes 199 900; the
     * tests then count on exactly leave remaining.
     */
    private static void drain(ConverterBlockEntity converter, int leave) {
        IEnergyStorage energy = converter.getEnergyStorage();
        energy.extractEnergy(energy.getEnergyStored() - leave, false);
    }

    @Test
    void tier1ConvertsOneInputEvery60TicksAndChargesItsCost() {
        // A level 50 module makes one iron ore into 32 ingots, so the 60th tick empties one input
        // into output slot 10 and charges one cost.
        ConverterBlockEntity converter = loaded(1, 50, new ItemStack(Items.IRON_ORE, 2));
        tick(converter, 59);
        assertEquals(0, count(converter, 10, 18));
        tick(converter, 1);
        assertEquals(32, converter.getItemHandler().getStackInSlot(10).getCount());
        assertEquals(1, count(converter, 1, 9));
        assertEquals(50_000 - Config.getEnergyCost(50), converter.getEnergyStorage().getEnergyStored());

        // Progress stands at 30 halfway through the second ore; taking the module out, and later
        // the last ore, each drops it back to 0 on the next tick.
        tick(converter, 30);
        assertEquals(30, converter.getData().get(0));
        ItemStack module = items(converter).extractItem(0, 1, false);
        tick(converter, 1);
        assertEquals(0, converter.getData().get(0));
        items(converter).insertItem(0, module, false);
        tick(converter, 30);
        items(converter).extractItem(1, 1, false);
        tick(converter, 1);
        assertEquals(0, converter.getData().get(0));
    }

    @Test
    void tier2ConvertsTheWholeStackOrWhatTheEnergyPays() {
        // Ten ores at 32 each give 320 ingots for 10 × 520 FE.
        ConverterBlockEntity converter = loaded(2, 50, new ItemStack(Items.IRON_ORE, 10));
        tick(converter, 200);
        assertEquals(320, count(converter, 10, 18));
        assertEquals(200_000 - 10 * 520, converter.getEnergyStorage().getEnergyStored());

        converter = loaded(2, 50, new ItemStack(Items.IRON_ORE, 10));
        // 1 660 FE pays for three conversions: 96 ingots, 7 ores left and 100 FE unspent.
        drain(converter, 3 * 520 + 100);
        tick(converter, 200);
        assertEquals(96, count(converter, 10, 18));
        assertEquals(7, count(converter, 1, 9));
        assertEquals(100, converter.getEnergyStorage().getEnergyStored());
    }

    @Test
    void tier3ConvertsEveryInputSlotInOneTick() {
        // One tick converts both slots: 5 raw iron × 16 = 80 plus 2 gold ore × 32 = 64.
        ConverterBlockEntity converter = loaded(3, 50, new ItemStack(Items.RAW_IRON, 5), new ItemStack(Items.GOLD_ORE, 2));
        tick(converter, 1);
        assertEquals(80 + 64, count(converter, 10, 18));
        assertEquals(0, count(converter, 1, 9));
    }

    @Test
    void configTurnsEnergyOffLimitsModulesAndSizesTheTiers() {
        assertEquals(1_000_000, place(3).getEnergyStorage().getMaxEnergyStored());
        ConverterBlockEntity drained = loaded(1, 5, new ItemStack(Items.IRON_ORE));
        drain(drained, 0);
        ConverterBlockEntity level10 = loaded(1, 10, new ItemStack(Items.IRON_ORE));
        ConverterBlockEntity level5 = loaded(1, 5, new ItemStack(Items.IRON_ORE));
        // Config values are static and shared by every test, so they are reset in finally; with
        // energy off even the emptied converter advances, and with a cap of 5 the level 5 module
        // runs while the level 10 one does not.
        Config.ENERGY_ENABLED.set(false);
        Config.MAX_MODULE_LEVEL.set(5);
        try {
            tick(drained, 1);
            tick(level10, 1);
            tick(level5, 1);
        } finally {
            Config.ENERGY_ENABLED.set(true);
            Config.MAX_MODULE_LEVEL.set(0);
        }
        assertEquals(1, drained.getData().get(0));
        assertEquals(0, level10.getData().get(0));
        assertEquals(1, level5.getData().get(0));
    }

    @Test
    void energyComesInOnEverySideWithinTheRateAndCapacity() {
        ConverterBlockEntity converter = place(1);
        // This leaves it 3 000 FE below its 50 000 capacity. Each of the six sides takes 500 of
        // the 800 offered, which fills it exactly, and a further offer with no side then takes
        // nothing.
        drain(converter, 47_000);
        Level level = converter.getLevel();
        for (Direction side : Direction.values()) {
            assertEquals(500, level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, side).receiveEnergy(800, false));
        }
        assertEquals(0, level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, null).receiveEnergy(800, false));
        assertEquals(50_000, converter.getEnergyStorage().getEnergyStored());
    }

    @Test
    void itemCapabilityTakesOnlyWhatEachSlotMayHold() {
        ConverterBlockEntity converter = loaded(3, 50, new ItemStack(Items.IRON_ORE));
        IItemHandler items = items(converter);
        // A diamond in an input, ore in the module slot and a second module are each refused whole
        // (count 1 comes back), while raw gold is accepted; after one tier 3 tick, output slot 10
        // can be emptied through the same handler.
        assertEquals(1, items.insertItem(1, new ItemStack(Items.DIAMOND), false).getCount());
        assertEquals(1, items.insertItem(0, new ItemStack(Items.IRON_ORE), false).getCount());
        assertEquals(1, items.insertItem(0, module(5), false).getCount());
        assertTrue(items.insertItem(2, new ItemStack(Items.RAW_GOLD), false).isEmpty());
        tick(converter, 1);
        assertEquals(32, items.extractItem(10, 64, false).getCount());
    }

    @Test
    void debugFillerFillsAConverterAndNothingElse() {
        ConverterBlockEntity converter = place(2);
        drain(converter, 0);
        Player player = new Player(converter.getLevel());
        var filler = ModItems.DEBUG_ENERGY_FILLER.get();
        // The block above the converter has no converter entity, so the use passes and the buffer
        // stays empty; on the converter the server returns CONSUME, fills to the tier 2 capacity
        // and sends one message.
        assertEquals(InteractionResult.PASS, filler.useOn(new UseOnContext(converter.getLevel(), player, new BlockPos(0, 65, 0))));
        assertEquals(0, converter.getEnergyStorage().getEnergyStored());
        assertEquals(InteractionResult.CONSUME, filler.useOn(new UseOnContext(converter.getLevel(), player, POS)));
        assertEquals(200_000, converter.getEnergyStorage().getEnergyStored());
        assertEquals(1, player.messages.size());
    }

    @Test
    void savedStateComesBackAndTheUpdatePacketCarriesIt() {
        ConverterBlockEntity converter = loaded(1, 50, new ItemStack(Items.IRON_ORE, 3));
        // With every output slot full, the first conversion's 32 ingots stay in the buffer, saved
        // as one compound entry (NBT type 10), while progress goes on to 10 by tick 70.
        for (int slot = 10; slot <= 18; slot++) {
            items(converter).insertItem(slot, new ItemStack(Items.COAL, 64), false);
        }
        tick(converter, 70);
        CompoundTag saved = converter.saveWithoutMetadata(converter.getLevel().registryAccess());
        assertEquals(1, saved.getList("OutputBuffer", 10).size());

        ConverterBlockEntity copy = place(1);
        copy.loadWithComponents(saved, copy.getLevel().registryAccess());
        // Loading into a fresh converter gives back the same tag and progress, and the update
        // packet sends that same tag.
        assertEquals(saved, copy.saveWithoutMetadata(copy.getLevel().registryAccess()));
        assertEquals(10, copy.getData().get(0));
        assertEquals(saved, ((ClientboundBlockEntityDataPacket) converter.getUpdatePacket()).getTag());
    }

    @Test
    void breakingSpillsModuleInputsOutputsAndBufferedResults() {
        ConverterBlockEntity converter = loaded(1, 50, new ItemStack(Items.IRON_ORE, 2));
        tick(converter, 60);
        converter.getLevel().removeBlock(POS, false);
        // Spilled in order: module, remaining ore, then output.
        assertEquals(List.of("1 luck_converter:luck_module_50", "1 minecraft:iron_ore", "32 minecraft:iron_ingot"),
                converter.getLevel().spilled.stream().map(ItemStack::toString).toList());
        assertNull(converter.getLevel().getBlockEntity(POS));

        // 64 raw iron make 1 024 ingots, more than nine output slots hold (576), so the sum checks
        // that buffered results spill too.
        converter = loaded(3, 50, new ItemStack(Items.RAW_IRON, 64));
        tick(converter, 1);
        converter.getLevel().removeBlock(POS, false);
        assertEquals(1 + 64 * 16, converter.getLevel().spilled.stream().mapToInt(ItemStack::getCount).sum());
    }
}
