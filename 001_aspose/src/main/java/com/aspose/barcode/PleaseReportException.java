/*
 * Unchecked exception carrying a given message, or a fixed default message when built without
 * arguments.
 */
package com.aspose.barcode;

public class PleaseReportException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public PleaseReportException(String message)
	{
		super(message);
	}
	
	public PleaseReportException(){
		super("error, please report");
	}
}
