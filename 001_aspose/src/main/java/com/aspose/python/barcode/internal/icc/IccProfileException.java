/*
 * Adds no members of its own to ApplicationException2, so it differs from it only by type.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.exceptions.ApplicationException2;

public class IccProfileException extends ApplicationException2 {
}
