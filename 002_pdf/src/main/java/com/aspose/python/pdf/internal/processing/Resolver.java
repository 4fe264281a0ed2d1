package com.aspose.python.pdf.internal.processing;

/**
 * Turns a resolve context into the list of data sources to be processed.
 */
public interface Resolver {

    /**
     Resolve data by specified context.

     @param context Resolver context.
     @return Data configured for processing.
     */
    DataSourceList resolve(ResolveContext context);
}
