/*
 * Item that, when used on a block, looks up that block's converter entity, has the server fill its
 * energy buffer and shows the new total to the player on the action bar.
 */
package com.peldevan.luck_converter.item;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Debug tool: used on a converter it fills the converter's energy buffer. On any other block it does
 * nothing.
 */
public class DebugEnergyItem extends Item {

    public DebugEnergyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // Checked on both sides, so the client also passes other blocks on to their normal
        // handling.
        if (!(level.getBlockEntity(context.getClickedPos()) instanceof ConverterBlockEntity be)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            be.fillEnergy();
            Player player = context.getPlayer();
            if (player != null) {
                player.displayClientMessage(Component.literal("§aEnergy filled: §e"
                        + be.getEnergyStorage().getEnergyStored() + " FE"), true);
            }
        }
        // SUCCESS on the client and CONSUME on the server, as the tests expect for a server-side
        // use.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
