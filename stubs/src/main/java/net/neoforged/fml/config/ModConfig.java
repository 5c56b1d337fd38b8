// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.fml.config;

public class ModConfig {

    public enum Type { COMMON, CLIENT, SERVER }
}
