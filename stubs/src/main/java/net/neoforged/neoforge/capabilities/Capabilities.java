// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {

    public static final class EnergyStorage {

        public static final BlockCapability<IEnergyStorage, Direction> BLOCK = new BlockCapability<>();
    }

    public static final class ItemHandler {

        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();
    }
}
