package com.aspose.python.pdf.internal.html.services;

/**
 * Marks a service that a browsing context provides to the DOM (parsers, serializers, network).
 */
public interface IService {
}
