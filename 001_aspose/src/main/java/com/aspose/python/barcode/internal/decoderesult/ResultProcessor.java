/*
 * Takes a list of decode results and returns the processed list, as used by the refine step of
 * ResultFilters.
 */
package com.aspose.python.barcode.internal.decoderesult;

public interface ResultProcessor
{
    java.util.List<DecodeResult> process(java.util.List<DecodeResult> list);
}
