/*
 * Base for paint settings that a player applies to its graphics.
 */
package com.aspose.python.pdf.internal.l69f;

abstract class PaintOperation {
   abstract void apply(MetafilePlayer player);
}
