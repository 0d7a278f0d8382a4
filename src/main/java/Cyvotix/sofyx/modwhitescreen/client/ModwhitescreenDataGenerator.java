/*
 * Acts as the Fabric data-generation entrypoint, which creates one data pack from the supplied
 * generator when data generation runs.
 */
package Cyvotix.sofyx.modwhitescreen.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Makes the class available only in the client environment.
 */
@Environment(EnvType.CLIENT)
public class ModwhitescreenDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // Data providers are registered on the returned pack through its addProvider method.
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
    }
}
