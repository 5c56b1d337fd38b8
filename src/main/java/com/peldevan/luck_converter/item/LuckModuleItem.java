/*
 * Item for a luck module. It wraps one fixed LuckModuleData record, uses that record's display
 * name as the item name, and builds its tooltip from the record's level and multipliers together
 * with the current Config settings for energy and the maximum module level.
 */
package com.peldevan.luck_converter.item;

import com.peldevan.luck_converter.Config;
import com.peldevan.luck_converter.util.LuckModuleData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class LuckModuleItem extends Item {

    /**
     * Set once in the constructor and shared by every stack of this item, so nothing here varies
     * per stack.
     */
    private final LuckModuleData data;

    public LuckModuleItem(Properties properties, LuckModuleData data) {
        super(properties);
        this.data = data;
    }

    public LuckModuleData getModuleData() {
        return data;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("§7Luck Level: §e" + data.luckLevel()));
        tooltip.add(Component.literal(String.format("§7Ore multiplier: §a%.2fx", data.getOreMultiplier())));
        tooltip.add(Component.literal(String.format("§7Raw multiplier: §a%.2fx", data.getRawMultiplier())));

        // The cost is looked up even when energy is disabled, but it is only shown in the enabled
        // branch.
        int cost = Config.getEnergyCost(data.luckLevel());
        if (Config.isEnergyEnabled()) {
            tooltip.add(Component.literal("§7Energy cost: §c" + cost + " FE"));
        } else {
            tooltip.add(Component.literal("§7Energy: §aDISABLED"));
        }

        // Modules above the configured maximum still list their stats; this only adds a red
        // warning line.
        if (!Config.isModuleLevelAllowed(data.luckLevel())) {
            tooltip.add(Component.literal("§cBlocked by config (max level " + Config.MAX_MODULE_LEVEL.get() + ")"));
        }

        super.appendHoverText(stack, context, tooltip, flag);
    }

    @Override
    public Component getName(ItemStack stack) {
        // Literal text from the data, not a translation key, so the name is not localised.
        return Component.literal(data.displayName());
    }
}
