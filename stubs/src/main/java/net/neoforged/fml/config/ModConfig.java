// Stand-in for the loader's class of this name (NeoForge 21.1 cannot be had here): only what the mod calls.
package net.neoforged.fml.config;

public class ModConfig {

    public enum Type { COMMON, CLIENT, SERVER }
}
