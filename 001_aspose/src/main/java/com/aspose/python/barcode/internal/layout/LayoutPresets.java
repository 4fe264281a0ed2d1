/*
 * Holds two shared builders, created once at class load: one built from the main pattern rows, one
 * from the composite component rows.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.patterns.PatternTables;

class LayoutPresets
{
    public static final RowGroupBuilder mainLayout = new RowGroupBuilder(Standard.ISO_24728_Main, PatternTables.getRows());
    public static final RowGroupBuilder compositeLayout = new RowGroupBuilder(Standard.ISO_24723_Composite, ComponentDescriptor.getRows());
}
