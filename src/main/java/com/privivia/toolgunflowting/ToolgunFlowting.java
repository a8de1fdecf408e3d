/*
 * Mod entry point: registers the Flowting config as a server config, registers network payloads on
 * the mod bus, and subscribes the Flowting controller to game events.
 */
package com.privivia.toolgunflowting;

import com.privivia.toolgunflowting.network.ModPayloads;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(ToolgunFlowting.MOD_ID)
public final class ToolgunFlowting {
    public static final String MOD_ID = "toolgun_flowting";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ToolgunFlowting(IEventBus modBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, FlowtingConfig.SPEC);
        ModPayloads.register(modBus);
        // Registering the class rather than an instance subscribes its static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(FlowtingServerController.class);
    }
}
