package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents output data used in subscription billing information.
 *
 * This class inherits from StoredFile and represents output data used in a subscription billing scenario.
 */
public class OutputData extends StoredFile {}
