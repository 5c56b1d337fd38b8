// The example: the host's part only (a stand-in for the game running the mod), not part of the mod.
package example;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Loads the mod as the client does, places a converter, puts the module into slot 0 and the items into
 * the input slots as a hopper would, ticks the level and prints what the converter holds.
 * Arguments: TIER MODULE TICKS [ITEM COUNT]... [--screen FILE]
 */
public final class ConverterExample {

    // The converter's slots as its screen shows them: the module, nine inputs, nine outputs.
    private static final int MODULE_SLOT = 0;
    private static final int FIRST_INPUT = 1;
    private static final int FIRST_OUTPUT = 10;

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("Arguments: TIER MODULE TICKS [ITEM COUNT]... [--screen FILE]");
            System.exit(2);
        }
        ModLoader.load(Dist.CLIENT);
        ModLoader.bindTags(Map.of());
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        Block converter = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("luck_converter", "converter_tier" + args[0]));
        if (converter == null) {
            System.err.println("No converter of tier " + args[0]);
            System.exit(2);
        }
        level.setBlock(pos, converter.defaultBlockState(), 3);
        IItemHandler items = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);

        Item module = item("luck_converter:" + args[1]);
        if (module == Items.AIR) {
            System.out.println("Unknown module: " + args[1]);
        } else if (!items.insertItem(MODULE_SLOT, new ItemStack(module), false).isEmpty()) {
            System.out.println("Refused by the module slot: " + args[1]);
        }
        String screenFile = null;
        for (int i = 3; i + 1 < args.length; i += 2) {
            if (args[i].equals("--screen")) {
                screenFile = args[i + 1];
                continue;
            }
            Item item = item(args[i]);
            if (item == Items.AIR) {
                System.out.println("Unknown item: " + args[i]);
                continue;
            }
            ItemStack rest = new ItemStack(item, Integer.parseInt(args[i + 1]));
            for (int slot = FIRST_INPUT; slot < FIRST_OUTPUT && !rest.isEmpty(); slot++) {
                rest = items.insertItem(slot, rest, false);
            }
            if (!rest.isEmpty()) System.out.println("Refused by the input slots: " + rest);
        }

        for (int tick = 0; tick < Integer.parseInt(args[2]); tick++) {
            level.tick();
        }
        for (int slot = FIRST_INPUT; slot < items.getSlots(); slot++) {
            if (!items.getStackInSlot(slot).isEmpty()) {
                System.out.println((slot < FIRST_OUTPUT ? "Input " : "Output ") + items.getStackInSlot(slot));
            }
        }
        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
        System.out.println("Energy: " + energy.getEnergyStored() + " / " + energy.getMaxEnergyStored() + " FE");
        var saved = level.getBlockEntity(pos).saveWithoutMetadata(level.registryAccess());
        System.out.println("Progress: " + saved.getInt("Progress") + " / " + saved.getInt("MaxProgress"));

        if (screenFile != null) {
            Player player = new Player(level);
            level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
            player.screen.init(176, 166);
            GuiGraphics graphics = new GuiGraphics(176, 166);
            player.screen.render(graphics, 0, 0, 0);
            ImageIO.write(graphics.getImage(), "png", new File(screenFile));
            System.out.println("Screen saved to " + screenFile);
        }
    }

    /** The item of an id, air for an unknown or malformed one. */
    private static Item item(String id) {
        try {
            return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        } catch (IllegalArgumentException e) {
            return Items.AIR;
        }
    }
}
