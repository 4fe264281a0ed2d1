package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * The stream slot of a raw load's state (DocumentState.getStream). DocumentState creates it; no
 * caller reads a member of it yet.
 */
public class DataStream {
}
