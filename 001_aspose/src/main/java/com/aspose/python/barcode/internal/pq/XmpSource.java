/*
 * Contract for anything that can supply its parsed metadata as an XmpDocument.
 */
package com.aspose.python.barcode.internal.pq;

import com.aspose.python.barcode.internal.xmp.XmpDocument;

interface XmpSource
{
	XmpDocument getMetadata();
}
