package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.services.IService;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

/**
 * The environment a document is loaded in: the sandbox (security) flags and the services a host
 * supplies to every browsing context created with it.
 */
public class Configuration {
    private final HashDictionary<Class, Object> services = new HashDictionary<Class, Object>();
    private int security;

    public Configuration() {
    }

    /**
     * The sandboxing flags of the contexts created with this configuration (0: none).
     */
    public int getSecurity() {
        return security;
    }

    public void setSecurity(int value) {
        security = value;
    }

    public <TService extends IService> TService getService(Class<TService> type) {
        return services.containsKey(type) ? (TService) services.get_Item(type) : null;
    }

    public void addService(Object service, Class type) {
        if (service == null)
            services.removeItemByKey(type);
        else
            services.set_Item(type, service);
    }
}
