// NeoForge stand-in.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    /**
     * Lacks NeoForge's COMMON and STARTUP types.
     */
    public enum Type { CLIENT, SERVER }
}
