// Stand-in for the loader's class of this name (NeoForge 21.1 cannot be had here): only what the mod calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {

    /** The game bus. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
