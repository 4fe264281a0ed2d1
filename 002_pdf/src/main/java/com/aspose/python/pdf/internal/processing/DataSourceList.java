/*
 * Holds an ordered list of data sources; asList exposes its entries as a java.util.List through
 * GenericList.toJava.
 */
package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.List;

public class DataSourceList {
    private GenericList<DataSource> sources = new GenericList<DataSource>();

    public final List<DataSource> asList() {
        return GenericList.toJava(getSources());
    }

    public GenericList<DataSource> getSources() {
        return sources;
    }
}
