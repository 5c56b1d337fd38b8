// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.IContainerFactory;

public interface IMenuTypeExtension {

    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
