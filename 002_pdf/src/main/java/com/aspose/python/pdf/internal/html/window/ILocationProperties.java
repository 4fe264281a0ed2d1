/*
 * Read-only URL parts (href, protocol, host, port, hash) and an absolute-URL flag.
 */
package com.aspose.python.pdf.internal.html.window;

public interface ILocationProperties {

    String getHref();

    String getProtocol();

    String getHost();

    String getHostname();

    String getPort();

    boolean isAbsolute();

    String getHash();

}
