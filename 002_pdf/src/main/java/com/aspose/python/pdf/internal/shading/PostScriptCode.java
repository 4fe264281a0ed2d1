/*
 * Contract for objects that render themselves as PostScript source text.
 */
package com.aspose.python.pdf.internal.shading;

public interface PostScriptCode {
    String toPostScript();
}
