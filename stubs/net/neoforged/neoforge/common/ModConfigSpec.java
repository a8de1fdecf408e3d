// NeoForge stand-in over night-config's ConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config values = Config.inMemory();

    public void load(Config config) { spec.correct(config); values = config; }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Comment text is dropped.
         */
        public Builder comment(String comment) { return this; }
        public IntValue defineInRange(String name, int def, int min, int max) { spec.spec.defineInRange(key(name), def, min, max); return new IntValue(spec, key(name)); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { spec.spec.defineInRange(key(name), def, min, max); return new DoubleValue(spec, key(name)); }
        /**
         * Defaults are loaded into memory at once; the real spec throws on get until its config
         * file loads.
         */
        public ModConfigSpec build() { spec.load(spec.values); return spec; }
        private String key(String name) { return String.join(".", path) + "." + name; }
    }

    public record IntValue(ModConfigSpec spec, String path) {
        public int get() { return spec.values.<Number>get(path).intValue(); }
    }

    public record DoubleValue(ModConfigSpec spec, String path) {
        public double get() { return spec.values.<Number>get(path).doubleValue(); }
    }
}
