package com.aspose.python.pdf.internal.imaging.internal.odf;

/**
 * Circle importer.
 */
public class CircleImporter
        extends ArcImporter {
}
