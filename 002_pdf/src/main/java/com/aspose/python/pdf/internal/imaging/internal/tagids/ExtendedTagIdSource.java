/*
 * Supplies the same tag ids as the default source, adding and overriding nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.tagids;

public class ExtendedTagIdSource extends DefaultTagIdSource {}
