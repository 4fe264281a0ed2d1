/*
 * Adds nothing to StringDictionary; BarcodeOptions fills one from environment variables.
 */
package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.containers.StringDictionary;

public class ParameterCollection extends StringDictionary {

}
