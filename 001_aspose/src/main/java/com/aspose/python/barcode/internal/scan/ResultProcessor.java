/*
 * Contract for one pass that takes candidate decode results and returns a reworked list.
 */
package com.aspose.python.barcode.internal.scan;

import java.util.List;

public interface ResultProcessor
{
	List<DecodeResult> processResults(List<DecodeResult> candidates);
}
