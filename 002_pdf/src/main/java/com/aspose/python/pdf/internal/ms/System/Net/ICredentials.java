package com.aspose.python.pdf.internal.ms.System.Net;

/**
 * What a request authenticates with.
 */
public interface ICredentials {
}
