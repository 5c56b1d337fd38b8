// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {

    /** The game bus. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
