package com.aspose.python.pdf.internal.imaging.internal.maps;

import java.util.HashMap;

/**
 * A map with long keys.
 */
public class LongKeyedMap<T> extends HashMap<Long, T> {
}
