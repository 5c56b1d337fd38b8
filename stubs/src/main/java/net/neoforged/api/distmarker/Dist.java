// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
