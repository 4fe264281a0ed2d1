/*
 * Reports whether something is enabled through a single boolean query.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IEnabledState {

    boolean isEnabled();
}
