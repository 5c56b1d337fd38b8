/*
 * Registers one converter block entity type that is shared by all three converter tier blocks. On
 * the mod bus it exposes that entity's energy storage and item handler as block capabilities, so
 * other code can query them by side.
 */
package com.peldevan.luck_converter.registry;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "luck_converter", bus = EventBusSubscriber.Bus.MOD)
public class ModBlockEntities {

    /**
     * Entries in this register are only created once it is registered on the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "luck_converter");

    /**
     * All three tier blocks are listed as valid hosts, so the same type serves every tier. The
     * block holders are read inside the supplier, which runs during registration, after blocks
     * exist. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ConverterBlockEntity>> CONVERTER =
            BLOCK_ENTITIES.register("converter", () ->
                    BlockEntityType.Builder.of(ConverterBlockEntity::new,
                            ModBlocks.CONVERTER_TIER1.get(),
                            ModBlocks.CONVERTER_TIER2.get(),
                            ModBlocks.CONVERTER_TIER3.get()
                    ).build(null));

    /**
     * CONVERTER.get() is safe to call here because registries are already filled when capabilities
     * are collected. The energy lambda receives the side, while the item lambda ignores it and
     * returns the same handler for every side.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Энергия
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                CONVERTER.get(),
                (blockEntity, side) -> ConverterBlockEntity.getEnergyCapability(blockEntity, side)
        );

        // Предметы
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                CONVERTER.get(),
                (blockEntity, side) -> blockEntity.getItemHandler()
        );
    }
}
