// Stand-in for the loader API's CommandRegistrationCallback: fired when a command manager is made.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess, environment) -> listeners.forEach(l -> l.register(dispatcher, registryAccess, environment)));

    /** The registry access and the environment are not modelled here: the stand-in passes null. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
