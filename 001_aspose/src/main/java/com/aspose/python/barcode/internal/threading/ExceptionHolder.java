/*
 * Carries one exception, given at construction, for later retrieval through getException.
 */
package com.aspose.python.barcode.internal.threading;

public class ExceptionHolder
{ 
 
    Exception exception;
    
    public Exception getException() {

        return exception;
    }
 	 
	public ExceptionHolder(Exception e) {
        this.exception = e;
    } 

    
}
