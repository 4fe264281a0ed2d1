package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents input data used in subscription billing information.
 *
 * This class inherits from StoredFile and represents input data used in a subscription billing scenario.
 */
public class InputData extends StoredFile
{
}
