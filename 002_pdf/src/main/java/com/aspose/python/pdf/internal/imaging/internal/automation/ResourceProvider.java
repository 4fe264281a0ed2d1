/*
 * Declares access to a content handler, configuration and target, and opens a ProcessingSession
 * from a mode and title.
 */
package com.aspose.python.pdf.internal.imaging.internal.automation;

public interface ResourceProvider {
    ProcessingSession openSession(int mode, String title);

    ContentHandler getContentHandler();

    ConfigurationSection getConfiguration();

    TargetInfo getTarget();
}
