// Stand-in for the loader's class of this name (NeoForge 21.1 cannot be had here): only what the mod calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
