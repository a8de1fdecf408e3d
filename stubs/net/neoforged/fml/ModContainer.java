// NeoForge stand-in: loads serverconfig/<modid>-<type>.toml.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(String modId) {
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Loads at once; a missing file is not created with defaults.
        spec.load(new TomlParser().parse(Path.of("serverconfig", modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING));
    }
}
