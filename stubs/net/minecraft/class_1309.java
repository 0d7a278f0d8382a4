// Stand-in for the game's living entity (class_1309): equipment, and a death that fires AFTER_DEATH.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * A death here only fires AFTER_DEATH, with none of the game's other death handling.
 */
public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(String kind, class_1937 world) {
        super(kind, world);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public void onDeath(class_1282 source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    @Override
    public String toString() {
        return super.toString() + (equipment.isEmpty() ? "" : ", wearing " + equipment);
    }
}
