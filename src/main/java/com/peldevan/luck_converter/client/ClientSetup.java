/*
 * Client-only mod-bus hooks: the converter menu type is bound to its screen, and each luck module
 * item gets a tint colour read from its own module data.
 */
package com.peldevan.luck_converter.client;

import com.peldevan.luck_converter.item.LuckModuleItem;
import com.peldevan.luck_converter.registry.ModItems;
import com.peldevan.luck_converter.registry.ModMenus;
import com.peldevan.luck_converter.screen.ConverterScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "luck_converter", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The factory builds a new ConverterScreen each time the client opens a converter menu.
        // Without this registration the menu type has no screen to show.
        event.register(ModMenus.CONVERTER_MENU.get(),
                (menu, inventory, title) -> new ConverterScreen(menu, inventory, title));
    }

    /**
     * Each module is tinted by its own colour, made opaque since the data holds only RGB.
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        for (var module : ModItems.LUCK_MODULES.values()) {
            // The cast holds because this handler is only registered for items from LUCK_MODULES,
            // which are built as LuckModuleItem. For example, colour 0x55FF55 becomes 0xFF55FF55.
            event.register((stack, tintIndex) ->
                    0xFF000000 | ((LuckModuleItem) stack.getItem()).getModuleData().getColor(), module.get());
        }
    }
}
