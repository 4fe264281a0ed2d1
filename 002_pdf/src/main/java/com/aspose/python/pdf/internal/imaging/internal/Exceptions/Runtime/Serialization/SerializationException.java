/*
 * Signals an error during serialization or deserialization, built on the shared SystemException.
 * The no-argument form supplies a fixed generic message, and the other public constructors pass
 * the caller's message, and inner exception where given, straight to the base.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class SerializationException
  extends SystemException
{
  public SerializationException()
  {
    super("An error occurred during (de)serialization");
  }
  
  public SerializationException(String message)
  {
    super(message);
  }
  
  public SerializationException(String message, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception innerException)
  {
    super(message, innerException);
  }
  
  protected SerializationException(SerializationInfo info, StreamingContext context)
  {
  	throw new NotImplementedException();
  }
}
