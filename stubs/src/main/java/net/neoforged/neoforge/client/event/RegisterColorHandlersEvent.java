// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {

    public static class Item extends RegisterColorHandlersEvent {

        /** The colour handler of each item, as the game's item colours keep them. */
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new HashMap<>();

        public void register(ItemColor itemColor, net.minecraft.world.item.Item... items) {
            for (net.minecraft.world.item.Item item : items) {
                COLORS.put(item, itemColor);
            }
        }
    }
}
