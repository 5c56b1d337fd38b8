package com.peldevan.luck_converter.util;

import com.peldevan.luck_converter.LuckConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Реестр конвертаций ore/raw -> выходной предмет.
 * Hybrid: ручной список + авто-парсинг по именам + парсинг тегов c:ores/* и c:raw_materials/*
 */
public class ConversionRegistry {

    /**
     * Selects which LuckModuleData multiplier calculateOutputCount reads: ore multiplier for ORE,
     * raw multiplier for RAW.
     */
    public enum InputType { ORE, RAW }

    public record Conversion(Item output, InputType type) {}

    /**
     * Keyed by input item, and the first registration for a key is kept. Entries are added but
     * never removed, including by rediscover.
     */
    private static final Map<Item, Conversion> CONVERSIONS = new HashMap<>();
    /**
     * Set after one discovery pass even if tag discovery threw, so later lookups skip discovery
     * until rediscover clears it.
     */
    private static boolean discovered = false;

    // ══════════════════════════════════════════════════════════
    //  РУЧНОЙ СПИСОК — всегда регистрируется первым
    // ══════════════════════════════════════════════════════════

    static {
        // Runs at class initialization, before any method can trigger discovery, so these vanilla
        // mappings always take precedence over name- or tag-derived ones for the same input.
        register(Items.IRON_ORE,            Items.IRON_INGOT,  InputType.ORE);
        register(Items.DEEPSLATE_IRON_ORE,  Items.IRON_INGOT,  InputType.ORE);
        register(Items.RAW_IRON,            Items.IRON_INGOT,  InputType.RAW);

        register(Items.GOLD_ORE,            Items.GOLD_INGOT,  InputType.ORE);
        register(Items.DEEPSLATE_GOLD_ORE,  Items.GOLD_INGOT,  InputType.ORE);
        register(Items.NETHER_GOLD_ORE,     Items.GOLD_INGOT,  InputType.ORE);
        register(Items.RAW_GOLD,            Items.GOLD_INGOT,  InputType.RAW);

        register(Items.COPPER_ORE,          Items.COPPER_INGOT, InputType.ORE);
        register(Items.DEEPSLATE_COPPER_ORE,Items.COPPER_INGOT, InputType.ORE);
        register(Items.RAW_COPPER,          Items.COPPER_INGOT, InputType.RAW);

        register(Items.COAL_ORE,            Items.COAL,        InputType.ORE);
        register(Items.DEEPSLATE_COAL_ORE,  Items.COAL,        InputType.ORE);

        register(Items.DIAMOND_ORE,         Items.DIAMOND,     InputType.ORE);
        register(Items.DEEPSLATE_DIAMOND_ORE,Items.DIAMOND,    InputType.ORE);

        register(Items.EMERALD_ORE,         Items.EMERALD,     InputType.ORE);
        register(Items.DEEPSLATE_EMERALD_ORE,Items.EMERALD,    InputType.ORE);

        register(Items.LAPIS_ORE,           Items.LAPIS_LAZULI, InputType.ORE);
        register(Items.DEEPSLATE_LAPIS_ORE, Items.LAPIS_LAZULI, InputType.ORE);

        register(Items.REDSTONE_ORE,        Items.REDSTONE,    InputType.ORE);
        register(Items.DEEPSLATE_REDSTONE_ORE, Items.REDSTONE, InputType.ORE);

        register(Items.NETHER_QUARTZ_ORE,   Items.QUARTZ,      InputType.ORE);

        register(Items.ANCIENT_DEBRIS,      Items.NETHERITE_SCRAP, InputType.ORE);
    }

    public static void register(Item input, Item output, InputType type) {
        // Null or air on either side is dropped silently. With putIfAbsent, a later call for an
        // already mapped input is ignored: if discoverFromNames has mapped an ore,
        // discoverFromTags cannot change it.
        if (input == null || input == Items.AIR || output == null || output == Items.AIR) return;
        CONVERSIONS.putIfAbsent(input, new Conversion(output, type));
    }

    // ══════════════════════════════════════════════════════════
    //  Lookup / Use
    // ══════════════════════════════════════════════════════════

    /**
     * БЕЗОПАСНЫЙ registerOptional — проверяет существование предметов.
     */
    public static void registerOptional(String inputId, String outputId, InputType type) {
        // The item registry yields air for unknown ids, so a missing item on either side skips
        // registration. ResourceLocation.parse throws on malformed id strings instead.
        Item input = BuiltInRegistries.ITEM.get(ResourceLocation.parse(inputId));
        Item output = BuiltInRegistries.ITEM.get(ResourceLocation.parse(outputId));
        if (input != Items.AIR && output != Items.AIR) {
            register(input, output, type);
        }
    }

    /**
     * Перегрузка для ResourceLocation.
     */
    public static void registerOptional(ResourceLocation inputId, ResourceLocation outputId, InputType type) {
        Item input = BuiltInRegistries.ITEM.get(inputId);
        Item output = BuiltInRegistries.ITEM.get(outputId);
        if (input != Items.AIR && output != Items.AIR) {
            register(input, output, type);
        }
    }

    /**
     * An unmapped item gives an empty Optional rather than null.
     */
    public static Optional<Conversion> get(Item input) {
        ensureDiscovered();
        return Optional.ofNullable(CONVERSIONS.get(input));
    }

    public static boolean canConvert(ItemStack stack) {
        // Empty stacks return false before discovery, so checking an empty slot never starts the
        // registry scan.
        if (stack.isEmpty()) return false;
        ensureDiscovered();
        return CONVERSIONS.containsKey(stack.getItem());
    }

    /**
     * Returns 0 when the item has no conversion or the module is null. Otherwise it returns
     * floor(multiplier), plus one with probability equal to the fractional part.
     */
    public static int calculateOutputCount(ItemStack input, LuckModuleData module, Random random) {
        ensureDiscovered();
        Conversion conv = CONVERSIONS.get(input.getItem());
        if (conv == null || module == null) return 0;

        double mult = (conv.type() == InputType.ORE)
                ? module.getOreMultiplier()
                : module.getRawMultiplier();

        // Example: the ore multiplier 1.65 at luck level 1 gives base 1 and frac 0.65, so 2 comes
        // out about 65% of the time and 1 otherwise. At level 50 the ore multiplier is 32.0, frac
        // is 0, nextDouble is never below 0, and the result is always 32.
        int base = (int) Math.floor(mult);
        double frac = mult - base;

        if (random.nextDouble() < frac) {
            return base + 1;
        }
        // The floor of 1 applies only on the no-bonus path. A multiplier of 0.745 (raw at luck
        // level 0) gives base 0, so the result is 1 either way.
        return Math.max(1, base);
    }

    public static Map<Item, Conversion> getAll() {
        ensureDiscovered();
        // Callers get a read-only view of the live map, so entries added by a later rediscover
        // show through it.
        return Collections.unmodifiableMap(CONVERSIONS);
    }

    // ══════════════════════════════════════════════════════════
    //  ДИНАМИЧЕСКОЕ ОБНАРУЖЕНИЕ (вызывается лениво)
    // ══════════════════════════════════════════════════════════

    private static void ensureDiscovered() {
        // Name discovery runs before tag discovery, so for an input found by both, the
        // name-derived output wins. A tag failure is logged at debug level only, and the flag is
        // still set, so tags are not retried until rediscover.
        if (discovered) return;
        discoverFromNames();
        try {
            discoverFromTags();
        } catch (Exception e) {
            LuckConverter.LOGGER.debug("Tag discovery deferred: {}", e.getMessage());
        }
        discovered = true;
        LuckConverter.LOGGER.info("ConversionRegistry: {} conversions registered", CONVERSIONS.size());
    }

    /**
     * Existing entries stay, so a second pass can only add inputs that were not mapped yet, such
     * as items from tags that became available later.
     */
    public static void rediscover() {
        discovered = false;
        ensureDiscovered();
    }

    // ── Через c:ores/* тег ────────────────────────────────────

    public static void discoverFromTags() {
        // Each tag c:ores/<material> contributes its members as ORE inputs. For example,
        // c:ores/tin gives material "tin", which is resolved by findOutputForMaterial. The bare
        // c:ores tag is excluded by the path check.
        int before = CONVERSIONS.size();

        BuiltInRegistries.ITEM.getTags()
                .filter(pair -> {
                    ResourceLocation t = pair.getFirst().location();
                    return t.getNamespace().equals("c")
                            && t.getPath().startsWith("ores/")
                            && !t.getPath().equals("ores");
                })
                .forEach(pair -> {
                    String material = pair.getFirst().location().getPath()
                            .substring("ores/".length());
                    Item output = findOutputForMaterial(material);
                    // Returning here skips only this tag. Tags whose material has no output add
                    // nothing.
                    if (output == null) return;

                    for (Holder<Item> holder : pair.getSecond()) {
                        register(holder.value(), output, InputType.ORE);
                    }
                });

        // raw_materials/* — сырьё
        BuiltInRegistries.ITEM.getTags()
                .filter(pair -> {
                    ResourceLocation t = pair.getFirst().location();
                    return t.getNamespace().equals("c")
                            && t.getPath().startsWith("raw_materials/")
                            && !t.getPath().equals("raw_materials");
                })
                .forEach(pair -> {
                    String material = pair.getFirst().location().getPath()
                            .substring("raw_materials/".length());
                    Item output = findOutputForMaterial(material);
                    if (output == null) return;

                    for (Holder<Item> holder : pair.getSecond()) {
                        register(holder.value(), output, InputType.RAW);
                    }
                });

        // Counts only genuinely new keys, because putIfAbsent leaves duplicates uncounted.
        int added = CONVERSIONS.size() - before;
        if (added > 0) LuckConverter.LOGGER.info("ConversionRegistry (tags): +{} conversions", added);
    }

    // ── Через парсинг имён предметов ──────────────────────────

    public static void discoverFromNames() {
        // Makes two passes over the item registry. The first builds material-to-output tables from
        // item paths; the second matches ore and raw paths against them, so every output candidate
        // is known before any input is matched.
        int before = CONVERSIONS.size();

        Map<String, Item> ingotsByMaterial = new HashMap<>();
        Map<String, Item> gemsByMaterial = new HashMap<>();
        Map<String, Item> otherByMaterial = new HashMap<>();

        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (id == null) continue;
            String path = id.getPath();

            if (path.endsWith("_ingot")) {
                String mat = path.substring(0, path.length() - "_ingot".length());
                // The first ingot seen for a material is kept, except that one from the minecraft,
                // create, thermal or mekanism namespaces replaces it. If several of those
                // namespaces have the same material, the last one iterated wins.
                ingotsByMaterial.putIfAbsent(mat, item);
                if (id.getNamespace().equals("minecraft") || id.getNamespace().equals("create")
                        || id.getNamespace().equals("thermal") || id.getNamespace().equals("mekanism")) {
                    ingotsByMaterial.put(mat, item);
                }
            } else if (path.endsWith("_gem")) {
                String mat = path.substring(0, path.length() - "_gem".length());
                gemsByMaterial.putIfAbsent(mat, item);
            } else if (path.equals("diamond") || path.equals("emerald") || path.equals("coal")
                    || path.equals("quartz") || path.equals("lapis_lazuli")
                    || path.equals("redstone") || path.equals("netherite_scrap")) {
                // These exact paths are accepted from any namespace, later ones replacing earlier
                // ones. The alias "lapis" lets a path like "lapis_ore" resolve to lapis lazuli.
                otherByMaterial.put(path, item);
                if (path.equals("lapis_lazuli")) otherByMaterial.put("lapis", item);
            }
        }

        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (id == null) continue;
            String path = id.getPath();

            String material = extractOreMaterial(path);
            if (material != null) {
                Item output = resolveOutput(material, ingotsByMaterial, gemsByMaterial, otherByMaterial);
                // The identity check keeps an item from being registered as converting into
                // itself.
                if (output != null && output != item) {
                    register(item, output, InputType.ORE);
                }
                // An item whose path looks like an ore is never tested as a raw material, even
                // when no output was found for it.
                continue;
            }

            material = extractRawMaterial(path);
            if (material != null) {
                Item output = resolveOutput(material, ingotsByMaterial, gemsByMaterial, otherByMaterial);
                if (output != null && output != item) {
                    register(item, output, InputType.RAW);
                }
            }
        }

        int added = CONVERSIONS.size() - before;
        if (added > 0) LuckConverter.LOGGER.info("ConversionRegistry (names): +{} conversions", added);
    }

    // ── Вспомогательные методы ────────────────────────────────

    private static Item findOutputForMaterial(String material) {
        // Tags are tried in the order ingot, gem, dust, then a fixed vanilla table. For example,
        // "tin" takes the first member of c:ingots/tin if that tag has any.
        Item ingot = firstInTag(TagKey.create(Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "ingots/" + material)));
        if (ingot != null) return ingot;

        Item gem = firstInTag(TagKey.create(Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "gems/" + material)));
        if (gem != null) return gem;

        Item dust = firstInTag(TagKey.create(Registries.ITEM,
                ResourceLocation.fromNamespaceAndPath("c", "dusts/" + material)));
        if (dust != null) return dust;

        return switch (material) {
            case "coal" -> Items.COAL;
            case "redstone" -> Items.REDSTONE;
            case "lapis", "lapis_lazuli" -> Items.LAPIS_LAZULI;
            case "quartz" -> Items.QUARTZ;
            case "diamond" -> Items.DIAMOND;
            case "emerald" -> Items.EMERALD;
            case "netherite_scrap", "ancient_debris" -> Items.NETHERITE_SCRAP;
            default -> null;
        };
    }

    private static Item firstInTag(TagKey<Item> tag) {
        // An absent or empty tag gives null. Otherwise the result is whichever holder the tag's
        // set yields first.
        return BuiltInRegistries.ITEM.getTag(tag)
                .flatMap(set -> set.stream().findFirst())
                .map(Holder::value)
                .orElse(null);
    }

    private static String extractOreMaterial(String path) {
        // Paths ending in "_ores" are rejected before the "_ore" checks below.
        if (path.endsWith("_ores")) return null;

        // Prefixes are stripped along with the suffix: "deepslate_iron_ore" gives "iron",
        // "nether_gold_ore" gives "gold", and "end_x_ore" gives "x".
        if (path.startsWith("deepslate_") && path.endsWith("_ore")) {
            return path.substring("deepslate_".length(), path.length() - "_ore".length());
        }
        if (path.startsWith("nether_") && path.endsWith("_ore")) {
            return path.substring("nether_".length(), path.length() - "_ore".length());
        }
        if (path.startsWith("end_") && path.endsWith("_ore")) {
            return path.substring("end_".length(), path.length() - "_ore".length());
        }
        // A plain "copper_ore" gives "copper". Any path that contains "deepslate" somewhere other
        // than as a prefix yields no material here.
        if (path.endsWith("_ore") && !path.contains("deepslate") && !path.startsWith("nether_")) {
            return path.substring(0, path.length() - "_ore".length());
        }
        // Ancient debris maps straight to a material name that the fixed fallback tables turn into
        // netherite scrap.
        if (path.equals("ancient_debris")) {
            return "netherite_scrap";
        }
        return null;
    }

    private static String extractRawMaterial(String path) {
        // "crushed_raw_iron" and "raw_iron" both give "iron". A "raw_" path containing "ore"
        // anywhere, such as "raw_iron_ore", is not treated as raw.
        if (path.startsWith("crushed_raw_")) {
            return path.substring("crushed_raw_".length());
        }
        if (path.startsWith("raw_") && !path.contains("ore")) {
            return path.substring("raw_".length());
        }
        return null;
    }

    private static Item resolveOutput(String material, Map<String, Item> ingots,
                                      Map<String, Item> gems, Map<String, Item> other) {
        // The lookup order is ingot, then gem, then the fixed-name table. Only after all three
        // miss is the underscore-free spelling tried against ingots, e.g. "rose_gold" matching an
        // ingot registered as "rosegold".
        if (ingots.containsKey(material)) return ingots.get(material);
        if (gems.containsKey(material)) return gems.get(material);
        if (other.containsKey(material)) return other.get(material);

        String alt = material.replace("_", "");
        if (ingots.containsKey(alt)) return ingots.get(alt);

        // Same fallback table as in findOutputForMaterial. Unknown materials give null, so nothing
        // is registered for them.
        return switch (material) {
            case "coal" -> Items.COAL;
            case "redstone" -> Items.REDSTONE;
            case "lapis", "lapis_lazuli" -> Items.LAPIS_LAZULI;
            case "quartz" -> Items.QUARTZ;
            case "diamond" -> Items.DIAMOND;
            case "emerald" -> Items.EMERALD;
            case "netherite_scrap", "ancient_debris" -> Items.NETHERITE_SCRAP;
            default -> null;
        };
    }
}
