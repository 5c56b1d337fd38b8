// Stand-in for the loader's class of this name (NeoForge 21.1 cannot be had here): only what the mod calls.
package net.neoforged.neoforge.capabilities;

public interface ICapabilityProvider<O, C, T> {

    T getCapability(O object, C context);
}
