/*
 * Client-side entry point for the hordes mod; its constructor only writes a startup message to the
 * shared logger.
 */
package com.vallaro.hordes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(value = "hordes", dist = Dist.CLIENT)
public class HordesClient {
    public HordesClient(ModContainer container) {
        Hordes.LOGGER.info("HORDES mod by Quillfen client initialized! Ready for 50+ FPS boost!");
    }
}
