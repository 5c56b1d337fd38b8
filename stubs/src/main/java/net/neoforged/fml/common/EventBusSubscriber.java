// Stand-in for NeoForge's class of this name: only what the mod calls.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Its static @SubscribeEvent methods go to the mod bus for mod bus events, else to the game bus. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {

    String modid();

    Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

    /** The bus the real loader registers the class on; this loader routes by event type instead. */
    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
