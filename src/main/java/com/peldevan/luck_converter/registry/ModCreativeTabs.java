/*
 * Registers a single creative tab titled Luck Converter. Its icon is the tier 1 converter, and it
 * lists the three converters, every luck module and the debug energy filler.
 */
package com.peldevan.luck_converter.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "luck_converter");

    /**
     * The icon and the contents are both suppliers, so the item holders are only read when the tab
     * is built, after items are registered.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            CREATIVE_MODE_TABS.register("luck_converter_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.literal("Luck Converter"))
                            .icon(() -> new ItemStack(ModItems.CONVERTER_TIER1_ITEM.get()))
                            .displayItems((params, output) -> {
                                // The order is fixed: converter tiers 1 to 3, then the modules,
                                // then the debug filler last.
                                output.accept(ModItems.CONVERTER_TIER1_ITEM.get());
                                output.accept(ModItems.CONVERTER_TIER2_ITEM.get());
                                output.accept(ModItems.CONVERTER_TIER3_ITEM.get());
                                // LUCK_MODULES is a LinkedHashMap, so modules appear in the order
                                // ModItems inserted them, from level 1 up to level 50.
                                for (var item : ModItems.LUCK_MODULES.values()) {
                                    output.accept(item.get());
                                }
                                output.accept(ModItems.DEBUG_ENERGY_FILLER.get());
                            })
                            .build()
            );
}
