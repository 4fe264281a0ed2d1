/*
 * Subclasses WmfDibBitsRecord without adding or overriding any member, inheriting its behaviour
 * unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.renderers;

public class WmfDibBitsRecordRenderer extends WmfDibBitsRecord
{
}
