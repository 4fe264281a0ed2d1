/*
 * Supplies a user agent string through a single getter method.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IUserAgentProvider {
    String getUserAgent();
}
