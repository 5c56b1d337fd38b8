/*
 * Mod entry point. The loader builds it with the mod event bus and container. The constructor
 * hands the five deferred registers to that bus, registers the common config spec and subscribes
 * conversion rediscovery to tag reloads on the game bus.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.registry.ModBlockEntities;
import com.peldevan.luck_converter.registry.ModBlocks;
import com.peldevan.luck_converter.registry.ModCreativeTabs;
import com.peldevan.luck_converter.registry.ModItems;
import com.peldevan.luck_converter.registry.ModMenus;
import com.peldevan.luck_converter.util.ConversionRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TagsUpdatedEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("luck_converter")
public class LuckConverter {

    public static final Logger LOGGER = LoggerFactory.getLogger("luck_converter");

    public LuckConverter(IEventBus modEventBus, ModContainer modContainer) {
        // The registers must join the mod bus during construction, before its registry events
        // fire; entries added to them after that are not registered.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Tag discovery only finds tags once they are bound, so it runs again each time tags load.
        NeoForge.EVENT_BUS.addListener(TagsUpdatedEvent.class, event -> ConversionRegistry.rediscover());
    }
}
