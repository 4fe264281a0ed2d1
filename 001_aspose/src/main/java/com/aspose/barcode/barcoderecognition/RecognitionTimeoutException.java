/*
 * Exception carrying a recognition execution time in milliseconds, which defaults to 0 and can be
 * set through the constructors or the setter.
 */
package com.aspose.barcode.barcoderecognition;

import java.io.Serializable;

public class RecognitionTimeoutException
    extends BarCodeReaderException
    implements Serializable {
  public int getExecutionTime() {
    return _executionTime;
  }

  private int _executionTime = 0;

  public void setExecutionTime(int value) {
    _executionTime = value;
  }
  private static final String executionTimeKey = "_executionTime";

  /**
   Initializes a new instance of the <see cref="RecognitionTimeoutException"/> class.
   */
  public RecognitionTimeoutException() {
  }

  public RecognitionTimeoutException(int executionTime) {
    // Builds the message from the time, so 1500 gives "Recognition is aborted. Execution time:
    // 1500 ms.".
    super("Recognition is aborted. Execution time: " + (new Integer(executionTime)).toString() + " ms.");
    _executionTime = executionTime;
  }

  public RecognitionTimeoutException(String message, int executionTime) {
    super(message);
    _executionTime = executionTime;
  }
}
