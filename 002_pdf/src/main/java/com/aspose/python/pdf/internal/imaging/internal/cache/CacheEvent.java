package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.ms.System.EventArgs;

/**
 * The data of a layer cache's change event. The new pattern block ('Patt') is the event's sender,
 * which the layer puts into its image in place of the old one.
 */
public class CacheEvent extends EventArgs {
}
