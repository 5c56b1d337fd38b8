/*
 * Registers the converter menu type. IMenuTypeExtension.create uses ConverterMenu's constructor
 * that also receives extra data sent when the menu opens. ClientSetup binds this type to
 * ConverterScreen.
 */
package com.peldevan.luck_converter.registry;

import com.peldevan.luck_converter.menu.ConverterMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "luck_converter");

    public static final DeferredHolder<MenuType<?>, MenuType<ConverterMenu>> CONVERTER_MENU =
            MENUS.register("converter_menu", () -> IMenuTypeExtension.create(ConverterMenu::new));
}
