/*
 * Groups recognition settings, reader settings and a decode type for a decode call, built with
 * defaults, copied from other options or taken from a BarcodeReader.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.filter2.BarcodeReader;

public class DecodeOptions {
  public RecognitionSettings recognitionSettings;
  public ReaderSettings readerParams;
  public BaseDecodeType decodeType;

  public DecodeOptions() {
    recognitionSettings = new RecognitionSettings();
    readerParams = new ReaderSettings();
    // The decode type starts as NONE until a caller assigns one.
    decodeType = DecodeType.NONE;
  }

  public DecodeOptions(DecodeOptions options) {
    // Each settings object is copied into a new instance, while the decode type reference is
    // shared with the source.
    recognitionSettings = new RecognitionSettings(options.recognitionSettings);
    readerParams = new ReaderSettings(options.readerParams);
    decodeType = options.decodeType;
  }

  public DecodeOptions(BarcodeReader reader) {
    recognitionSettings = new RecognitionSettings(reader.getOptions());
    readerParams = new ReaderSettings(reader.reader);
    decodeType = reader.getDecodeType();
  }
}
