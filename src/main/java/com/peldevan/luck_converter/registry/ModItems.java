/*
 * Declares every item of the mod. Luck modules are first described as LuckModuleData in a static
 * table, and each entry is then registered as a single-stack LuckModuleItem carrying that data. A
 * debug energy item and block items for the three converter tiers follow. Static initialisers run
 * in textual order, so MODULE_DATA is filled before the loop that reads it, and both maps keep
 * insertion order.
 */
package com.peldevan.luck_converter.registry;

import com.peldevan.luck_converter.item.DebugEnergyItem;
import com.peldevan.luck_converter.item.LuckModuleItem;
import com.peldevan.luck_converter.util.LuckModuleData;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("luck_converter");

    // Данные всех модулей
    public static final Map<String, LuckModuleData> MODULE_DATA = new LinkedHashMap<>();

    static {
        // ID, DisplayName, LuckLevel, ColorHex
        addModule("luck_module_1",  "Luck Module I",   1,  "808080");
        // The levels are not contiguous: only these eight exist, so there is no level 4 or 7
        // module, for example.
        addModule("luck_module_2",  "Luck Module II",  2,  "A0A0A0");
        addModule("luck_module_3",  "Luck Module III", 3,  "55FF55");
        addModule("luck_module_5",  "Luck Module V",   5,  "55FFFF");
        addModule("luck_module_10", "Luck Module X",   10, "5555FF");
        addModule("luck_module_15", "Luck Module XV",  15, "FF55FF");
        addModule("luck_module_25", "Luck Module XXV", 25, "FFAA00");
        addModule("luck_module_50", "Luck Module L",   50, "FF5555");
    }

    /**
     * Ids must be unique. A repeated id would replace the earlier entry in MODULE_DATA, leaving
     * only one registered item for it.
     */
    private static void addModule(String id, String displayName, int level, String hexColor) {
        MODULE_DATA.put(id, new LuckModuleData(id, displayName, level, hexColor));
    }

    // Регистрируем все модули как предметы
    public static final Map<String, DeferredItem<Item>> LUCK_MODULES = new LinkedHashMap<>();

    static {
        // This block sits below the table on purpose. If LUCK_MODULES and this block moved above
        // the first static block, the map would still be empty here and no modules would be
        // registered.
        for (var entry : MODULE_DATA.entrySet()) {
            LuckModuleData data = entry.getValue();
            // data is a new local on each iteration, so each deferred supplier builds its item
            // with its own module record when the registry fires.
            DeferredItem<Item> item = ITEMS.register(entry.getKey(),
                    () -> new LuckModuleItem(new Item.Properties().stacksTo(1), data));
            // The same id keys both maps, so LUCK_MODULES.get(id) gives the item for
            // MODULE_DATA.get(id).
            LUCK_MODULES.put(entry.getKey(), item);
        }
    }

    /**
     * Registered after the modules, so among the items in this class its registry order follows
     * them.
     */
    public static final DeferredItem<Item> DEBUG_ENERGY_FILLER =
            ITEMS.register("debug_energy_filler",
                    () -> new DebugEnergyItem(new Item.Properties().stacksTo(1)));

    // Предметы-блоки
    public static final DeferredItem<BlockItem> CONVERTER_TIER1_ITEM =
            ITEMS.register("converter_tier1",
                    () -> new BlockItem(ModBlocks.CONVERTER_TIER1.get(), new Item.Properties()));

    /**
     * Each block item reads its block holder inside the supplier, which requires block
     * registration to have run before item registration.
     */
    public static final DeferredItem<BlockItem> CONVERTER_TIER2_ITEM =
            ITEMS.register("converter_tier2",
                    () -> new BlockItem(ModBlocks.CONVERTER_TIER2.get(), new Item.Properties()));

    public static final DeferredItem<BlockItem> CONVERTER_TIER3_ITEM =
            ITEMS.register("converter_tier3",
                    () -> new BlockItem(ModBlocks.CONVERTER_TIER3.get(), new Item.Properties()));
}
