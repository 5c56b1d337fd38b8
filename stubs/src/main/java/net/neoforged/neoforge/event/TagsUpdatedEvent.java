// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

/** Posted on the game bus once tags are bound. */
public class TagsUpdatedEvent extends Event {
}
