package com.aspose.python.pdf.internal.imaging.internal.odf;

/**
 * Picture importer.
 */
public class PictureImporter extends ImageImporter {
}
