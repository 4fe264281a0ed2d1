/*
 * Adds no members to SaveOptions.
 */
package com.aspose.python.pdf.internal.html.dom.svg.saving;

import com.aspose.python.pdf.internal.html.saving.SaveOptions;

public class SVGSaveOptions extends SaveOptions {
}
