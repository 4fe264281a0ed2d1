/*
 * Declares a session with a style sheet, a replaceable MatchCounter, ready and closed flags, and a
 * reset call. It loads a CssDocument from either a ConfigurationSection or a title, and resolves
 * with an int flags value.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

import com.aspose.python.pdf.internal.imaging.internal.css.CssDocument;
import com.aspose.python.pdf.internal.imaging.internal.css.CssResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.css.CssStyleSheet;

public interface ProcessingSession {
    CssStyleSheet getStyleSheet();

    MatchCounter getCounter();

    void setCounter(MatchCounter value);

    boolean isReady();

    boolean isClosed();

    CssDocument load(ConfigurationSection section);

    CssDocument load(String title);

    CssResourceResolver resolve(ConfigurationSection section, CssResourceResolver resolver, int flags);

    void reset();
}
