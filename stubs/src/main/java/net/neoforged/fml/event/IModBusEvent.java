// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.fml.event;

/** Marks the events that are posted on the mod bus. */
public interface IModBusEvent {
}
