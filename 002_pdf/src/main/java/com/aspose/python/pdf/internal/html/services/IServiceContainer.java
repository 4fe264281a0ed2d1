package com.aspose.python.pdf.internal.html.services;

/**
 * A service provider to which services can be added; a null service removes the registration.
 */
public interface IServiceContainer extends IServiceProvider {
    void addService(Object service, Class type);
}
