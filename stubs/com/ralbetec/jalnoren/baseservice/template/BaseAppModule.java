package com.ralbetec.jalnoren.baseservice.template;

import android.content.Context;

/**
 * Stand-in for the maker's module template: a plug-in module that the host creates with its
 * context and registers by name in ModuleManager.
 */
public abstract class BaseAppModule<T> {

    protected final Context context;

    public BaseAppModule(Context context) {
        this.context = context;
    }

    public abstract T getModuleImpl();

    public abstract void init();

    public abstract void destroy();

    public abstract String desc();

    public abstract String getModuleName();
}
