package com.peldevan.luck_converter.block;

import com.peldevan.luck_converter.blockentity.ConverterBlockEntity;
import com.peldevan.luck_converter.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The converter of one tier (1–3). Its block entity does the work; the block hands it the ticks,
 * opens its menu and spills its contents when it is broken.
 */
public class ConverterBlock extends Block implements EntityBlock {

    private final int tier;

    public ConverterBlock(Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ConverterBlockEntity(pos, state);
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server ticks; the client gets its state through block updates.
        if (level.isClientSide || type != ModBlockEntities.CONVERTER.get()) return null;
        return (BlockEntityTicker<T>) (BlockEntityTicker<ConverterBlockEntity>) ConverterBlockEntity::serverTick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ConverterBlockEntity be) {
            player.openMenu(be, pos);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A change to another state of the same block keeps the contents.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof ConverterBlockEntity be) {
            be.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
