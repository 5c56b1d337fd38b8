/*
 * Checks what loading the mod leaves behind: registry entries under the mod's namespace, the
 * capabilities a placed converter exposes and the screen bound to its menu. It also checks the
 * creative tab's order and a module's name, tooltip and tint. The static block makes sure Host has
 * loaded the mod before any test here runs.
 */
package com.peldevan.luck_converter;

import com.peldevan.luck_converter.registry.ModBlockEntities;
import com.peldevan.luck_converter.registry.ModCreativeTabs;
import com.peldevan.luck_converter.registry.ModItems;
import com.peldevan.luck_converter.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LoadingTest {

    static {
        // Calling the empty method is enough to run Host's static initializer.
        Host.load();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("luck_converter", path);
    }

    @Test
    void loadingFillsTheRegistriesCapabilitiesAndScreen() {
        for (int tier = 1; tier <= 3; tier++) {
            // Placing each tier shows that its block is the one registered as converter_tier<n>,
            // and each tier has a block item of the same name.
            assertSame(Host.place(tier).getBlockState().getBlock(), BuiltInRegistries.BLOCK.get(id("converter_tier" + tier)));
            assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id("converter_tier" + tier)));
        }
        assertSame(ModItems.DEBUG_ENERGY_FILLER.get(), BuiltInRegistries.ITEM.get(id("debug_energy_filler")));
        ModItems.LUCK_MODULES.forEach((name, item) -> assertSame(item.get(), BuiltInRegistries.ITEM.get(id(name))));
        assertEquals(8, ModItems.LUCK_MODULES.size());
        assertSame(ModBlockEntities.CONVERTER.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("converter")));
        assertSame(ModMenus.CONVERTER_MENU.get(), BuiltInRegistries.MENU.get(id("converter_menu")));
        assertSame(ModCreativeTabs.MAIN_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("luck_converter_tab")));

        var converter = Host.place(2);
        // The capability returns the entity's own storage and handler objects, not wrappers.
        assertSame(converter.getEnergyStorage(),
                converter.getLevel().getCapability(Capabilities.EnergyStorage.BLOCK, Host.POS, Direction.NORTH));
        assertSame(converter.getItemHandler(), Host.items(converter));
        assertEquals(200_000, converter.getEnergyStorage().getMaxEnergyStored());
        assertNotNull(RegisterMenuScreensEvent.SCREENS.get(ModMenus.CONVERTER_MENU.get()));
    }

    @Test
    void creativeTabListsConvertersThenModulesByLevelThenTheFiller() {
        // Item.toString gives namespace:path, so cutting the prefix leaves the path alone.
        List<String> ids = ModCreativeTabs.MAIN_TAB.get().buildContents(new CreativeModeTab.ItemDisplayParameters(false))
                .stream().map(stack -> stack.getItem().toString().substring("luck_converter:".length())).toList();
        // Modules follow in rising level, not in name order, which would put 10 before 2.
        assertEquals(List.of("converter_tier1", "converter_tier2", "converter_tier3", "luck_module_1", "luck_module_2",
                "luck_module_3", "luck_module_5", "luck_module_10", "luck_module_15", "luck_module_25", "luck_module_50",
                "debug_energy_filler"), ids);
    }

    @Test
    void moduleShowsItsNameTooltipAndOpaqueColour() {
        Item module = ModItems.LUCK_MODULES.get("luck_module_50").get();
        ItemStack stack = new ItemStack(module);
        // Level 50 shows as L, the tooltip gives 32.00x for ore, 16.00x for raw and 520 FE, and
        // the alpha byte FF in the tint makes it opaque.
        assertEquals("Luck Module L", module.getName(stack).getString());
        assertEquals(1, module.getDefaultMaxStackSize());
        assertEquals(List.of("§7Luck Level: §e50", "§7Ore multiplier: §a32.00x", "§7Raw multiplier: §a16.00x",
                "§7Energy cost: §c520 FE"), tooltip(module));
        assertEquals(0xFFFF5555, RegisterColorHandlersEvent.Item.COLORS.get(module).getColor(stack, 0));

        // With energy off and a cap of 25, the fourth line reports energy as disabled and a fifth
        // line reports the block; both settings go back in finally.
        Config.ENERGY_ENABLED.set(false);
        Config.MAX_MODULE_LEVEL.set(25);
        try {
            assertEquals(List.of("§7Energy: §aDISABLED", "§cBlocked by config (max level 25)"),
                    tooltip(module).subList(3, 5));
        } finally {
            Config.ENERGY_ENABLED.set(true);
            Config.MAX_MODULE_LEVEL.set(0);
        }
    }

    /**
     * Collects a fresh stack's hover text with the empty context and normal flag, as plain strings
     * with their § codes kept.
     */
    private static List<String> tooltip(Item module) {
        List<Component> lines = new ArrayList<>();
        module.appendHoverText(new ItemStack(module), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
