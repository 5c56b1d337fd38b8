// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** The player's 36 slots: 0-8 the hotbar, 9-35 the inventory. */
public class Inventory extends SimpleContainer {

    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }
}
