// Stand-in for Minecraft's class of this name: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** One player as both sides see it: the server's menu, and the client's menu and screen. */
public class Player {

    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;
    /** The messages shown to the player, in order. */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public AbstractContainerMenu clientMenu;
    public AbstractContainerScreen<?> screen;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    /**
     * NeoForge's form: the server menu from the provider, the client menu from the menu type's factory
     * reading the position the server wrote, then the screen registered for that type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuProvider provider, BlockPos pos) {
        int id = ++containerCounter;
        containerMenu = provider.createMenu(id, inventory, this);
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        data.writeBlockPos(pos);
        clientMenu = containerMenu.getType().create(id, inventory, data);
        containerMenu.remote = clientMenu;
        containerMenu.broadcastChanges();
        RegisterMenuScreensEvent.ScreenConstructor factory = RegisterMenuScreensEvent.SCREENS.get(containerMenu.getType());
        screen = factory == null ? null : factory.create(clientMenu, inventory, provider.getDisplayName());
    }
}
