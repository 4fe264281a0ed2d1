/*
 * A Lifecycle that exposes a CssDocument together with a ConfigurationSection.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.css.CssDocument;
import com.aspose.python.pdf.internal.imaging.internal.lifecycle.Lifecycle;

public interface ScopeProvider extends Lifecycle {
    CssDocument getDocument();

    ConfigurationSection getConfiguration();
}
