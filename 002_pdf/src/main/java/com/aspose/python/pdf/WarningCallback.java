package com.aspose.python.pdf;

/**
 * A handler that the caller sets on load or save options (setWarningHandler) to be told of the
 * warnings and errors met while a document is loaded or saved.
 */
public interface WarningCallback
{
}
