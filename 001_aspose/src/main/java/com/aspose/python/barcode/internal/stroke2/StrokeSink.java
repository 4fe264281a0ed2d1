/*
 * A PathConsumer type that adds no members; PathStroker implements it.
 */
package com.aspose.python.barcode.internal.stroke2;

import com.aspose.python.barcode.internal.outline.PathConsumer;

public interface StrokeSink extends PathConsumer {}
