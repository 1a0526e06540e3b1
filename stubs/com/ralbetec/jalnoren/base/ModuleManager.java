package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's module registry: the host registers each module it loads by name.
 */
public class ModuleManager {

    private static final Map<String, BaseAppModule<?>> MODULES = new HashMap<>();

    public static void register(BaseAppModule<?> module) {
        MODULES.put(module.getModuleName(), module);
    }

    public static void unregister(String name) {
        MODULES.remove(name);
    }

    public static boolean contain(String name) {
        return MODULES.containsKey(name);
    }

    public static BaseAppModule<?> getModule(String name) {
        return MODULES.get(name);
    }
}
