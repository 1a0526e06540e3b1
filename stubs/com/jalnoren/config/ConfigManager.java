package com.jalnoren.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalnoren.app.App;

import java.util.List;

/**
 * Stand-in for the host's remote config. Each key holds the JSON that the remote config would
 * deliver; the host (the example) and tests write it with setConfig. An absent key or field gives
 * the caller's default, null or an empty list.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Gson gson = new Gson();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences store() {
        return App.get().getSharedPreferences("host_config", Context.MODE_PRIVATE);
    }

    /** Written by the host when its remote config arrives. */
    public void setConfig(String key, String json) {
        store().edit().putString(key, json).apply();
    }

    /** The value of key, or of its field when field is given; null when absent. */
    private JsonElement find(String key, String field) {
        String json = store().getString(key, null);
        if (json == null) {
            return null;
        }
        JsonElement element = JsonParser.parseString(json);
        if (field == null) {
            return element;
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        return object.has(field) ? object.get(field) : null;
    }

    public <T> T getConfig(String key, String field, Class<T> clazz) {
        JsonElement element = find(key, field);
        return element == null ? null : gson.fromJson(element, clazz);
    }

    public int getConfig(String key, String field, int defaultValue) {
        JsonElement element = find(key, field);
        return element == null || element.isJsonNull() ? defaultValue : element.getAsInt();
    }

    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        JsonElement element = find(key, null);
        if (element == null || !element.isJsonArray()) {
            return new java.util.ArrayList<>();
        }
        return gson.fromJson(element, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
