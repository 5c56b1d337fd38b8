// Stand-in for the loader's class of this name (NeoForge 21.1 cannot be had here): only what the mod calls.
package net.neoforged.fml.event;

/** Marks the events that are posted on the mod bus. */
public interface IModBusEvent {
}
