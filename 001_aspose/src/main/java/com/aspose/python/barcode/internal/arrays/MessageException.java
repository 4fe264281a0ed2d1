/*
 * A UriParser that can be built with a scheme, stored in the inherited field.
 */
package com.aspose.python.barcode.internal.arrays;

class MessageException extends UriParser
{
    public MessageException() {
    }
    
    public MessageException(final String scheme) {
        this.scheme = scheme;
    }
}
