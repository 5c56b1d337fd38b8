package com.peldevan.luck_converter.client;

import com.peldevan.luck_converter.registry.ModMenus;
import com.peldevan.luck_converter.screen.ConverterScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Subscribes only on the client, so the screen class is never loaded on a dedicated server.
 */
@EventBusSubscriber(modid = "luck_converter", value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.CONVERTER_MENU.get(),
                (menu, inventory, title) -> new ConverterScreen(menu, inventory, title));
    }
}
