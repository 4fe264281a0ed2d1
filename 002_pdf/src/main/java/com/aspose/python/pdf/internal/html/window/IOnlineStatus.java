/*
 * Exposes a single boolean telling whether the implementer is online.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IOnlineStatus {
    boolean isOnline();
}
