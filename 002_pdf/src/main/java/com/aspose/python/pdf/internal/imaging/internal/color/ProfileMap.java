package com.aspose.python.pdf.internal.imaging.internal.color;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

/**
 * The colour profiles a CDR archive carries (color/profiles/<folder>/<file>), by folder name: the
 * open profile stream of each.
 */
public class ProfileMap extends Dictionary<String, OffsetStream> {
}
