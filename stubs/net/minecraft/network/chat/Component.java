// Minecraft stand-in: text from assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public record Component(String key) {
    public static Component translatable(String key) { return new Component(key); }

    public String getString() {
        // Reads en_us.json on every call, taking the namespace from the key's second dot-separated
        // part.
        try (InputStream lang = Component.class.getResourceAsStream("/assets/" + key.split("\\.")[1] + "/lang/en_us.json")) {
            return lang == null ? key : (String) new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class).getOrDefault(key, key);
        } catch (IOException e) {
            return key;
        }
    }
}
