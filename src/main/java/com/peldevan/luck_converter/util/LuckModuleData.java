package com.peldevan.luck_converter.util;

/**
 * Расчёт множителей от уровня удачи.
 *
 * Линейные кривые:
 *   Lv 1  → ore: 1.65x | raw: 1.05x
 *   Lv 50 → ore: 32.0x | raw: 16.0x
 */
public record LuckModuleData(
        String id,
        String displayName,
        int luckLevel,
        String hexColor
) {

    public double getOreMultiplier() {
        // Level 25 gives about 16.52. Levels below 1 drop under 1.65.
        return 1.65 + (30.35 * (luckLevel - 1) / 49.0);
    }

    public double getRawMultiplier() {
        return 1.05 + (14.95 * (luckLevel - 1) / 49.0);
    }

    public int getEnergyCost() {
        // Level 1 costs 30, and level 50 costs 520.
        return 20 + (luckLevel * 10);
    }

    public int getColor() {
        try {
            String hex = hexColor.startsWith("#") ? hexColor.substring(1) : hexColor;
            // Parsing as long lets an 8-digit ARGB value fit before narrowing to int. Text that
            // cannot be parsed gives white.
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }
}
