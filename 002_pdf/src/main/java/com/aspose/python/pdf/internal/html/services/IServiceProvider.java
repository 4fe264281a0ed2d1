package com.aspose.python.pdf.internal.html.services;

/**
 * Gives access to services by their type.
 */
public interface IServiceProvider {

    /**
     * The service registered under the type, or null when none is.
     */
    <TService extends IService> TService getService(Class<TService> type);
}
