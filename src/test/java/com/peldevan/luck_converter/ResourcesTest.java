/*
 * Walks the built resources for every block and item the mod registers. It checks the required
 * files for each entry, the lang keys and the pickaxe tag entries, then every model reached
 * through references. Each file read must parse as JSON, and each referenced texture must exist.
 */
package com.peldevan.luck_converter;

import com.electronwill.nightconfig.json.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The jar's resources, as the build copies them: what the game needs for each block and item. */
class ResourcesTest {

    /**
     * Only luck_converter references written with exactly one space after the colon are matched.
     */
    private static final Pattern REFERENCE = Pattern.compile("\"(parent|model|all|layer0)\": \"luck_converter:([a-z0-9_/]+)\"");

    @Test
    void everyBlockAndItemHasItsFilesAndEveryReferenceExists() throws IOException {
        Host.load();
        // The pickaxe tag stays at index 0, where the block loop reads it back.
        List<String> files = new ArrayList<>(List.of("data/minecraft/tags/block/mineable/pickaxe.json"));
        String lang = read("assets/luck_converter/lang/en_us.json");
        for (String block : ids(BuiltInRegistries.BLOCK)) {
            files.add("assets/luck_converter/blockstates/" + block + ".json");
            files.add("data/luck_converter/loot_table/blocks/" + block + ".json");
            assertTrue(lang.contains("\"block.luck_converter." + block + "\"")
                    && read(files.get(0)).contains("\"luck_converter:" + block + "\""), block);
        }
        for (String item : ids(BuiltInRegistries.ITEM)) {
            files.add("assets/luck_converter/models/item/" + item + ".json");
        }
        // Models found through references are read in turn; textures need only exist.
        for (int i = 0; i < files.size(); i++) {
            Matcher reference = REFERENCE.matcher(read(files.get(i)));
            while (reference.find()) {
                if (reference.group(1).equals("parent") || reference.group(1).equals("model")) {
                    files.add("assets/luck_converter/models/" + reference.group(2) + ".json");
                } else {
                    assertNotNull(getClass().getResource("/assets/luck_converter/textures/" + reference.group(2) + ".png"));
                }
            }
        }
    }

    private static List<String> ids(Registry<?> registry) {
        List<String> ids = new ArrayList<>();
        for (Object value : registry) {
            // The raw cast lets getKey take an Object from a Registry<?>.
            var id = ((Registry<Object>) registry).getKey(value);
            if (id.getNamespace().equals("luck_converter")) ids.add(id.getPath());
        }
        return ids;
    }

    /** The file's text, after checking that it parses as JSON. */
    private static String read(String path) throws IOException {
        // The leading slash resolves the path from the classpath root rather than this class's
        // package; a missing file fails with its path as the message.
        try (InputStream in = ResourcesTest.class.getResourceAsStream("/" + path)) {
            assertNotNull(in, path);
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Parsed only to fail on malformed JSON; the checks search the raw text.
            new JsonParser().parse(text);
            return text;
        }
    }
}
