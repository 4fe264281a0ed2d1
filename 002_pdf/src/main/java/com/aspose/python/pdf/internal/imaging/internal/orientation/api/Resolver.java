/*
 * Declares a LongSource that tests a CachedObject for support and resolves it, at an output width,
 * to a Cursor.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.imaging.internal.rendering.CachedObject;

public interface Resolver extends LongSource {
  boolean supports(CachedObject
      input);

  Cursor resolve(CachedObject input, int
      outputWidth);
}
