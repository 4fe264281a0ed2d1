/*
 * Builds a string record with type code 84 from text and font settings, placed at a point or in a
 * box. The float point and float box overloads round to integers, and the four-argument box forms
 * pass disableGridFitting as true. The two main constructors build a records4 TextRecord and then
 * set size to 36 plus that record's size. The origin, scale and offset fields keep their defaults
 * in every constructor.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.records4.Rectangle2;

public class StringRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 origin = new Rectangle2();
 public long scale = 2;
 public float offsetX = 0;
 public float offsetY = 0;
 public com.aspose.python.barcode.internal.records4.TextRecord text = new com.aspose.python.barcode.internal.records4.TextRecord();

 private static final int HEADER_SIZE = 36;

 public StringRecord()
 {
    super(84, 0);
 }

 public StringRecord(String text, FontSettings symbolHeight, FloatPoint position)
 {
    this((text), symbolHeight, IntPoint.fromFloatRound(position.copy()).copy());

 }

 public StringRecord(String text, FontSettings symbolHeight, IntPoint position)
 {
    this();
    // HEADER_SIZE is handed to the text part too, and the same 36 is added to its size below.
    this.text = new com.aspose.python.barcode.internal.records4.TextRecord(text, symbolHeight, position.copy(), HEADER_SIZE);
    // Example: a text part of 40 bytes gives a size of 76.
    size = HEADER_SIZE + this.text.size();
 }

 public StringRecord(String text, FontSettings symbolHeight, RectF textBox, long format)
 {
    this((text), symbolHeight, (textBox.copy()), format, true);

 }

 public StringRecord(String text, FontSettings symbolHeight, IntRect textBox, long format)
 {
    this((text), symbolHeight, (textBox.copy()), format, true);

 }

 public StringRecord(String text, FontSettings symbolHeight, RectF textBox, long format,
              boolean disableGridFitting)
 {
    this((text), symbolHeight, (IntRect.fromFloatRound(textBox.copy()).copy()),
            format, disableGridFitting);

 }

 public StringRecord(String text, FontSettings symbolHeight, IntRect textBox, long format, boolean disableGridFitting)
 {
    this();
    // The box form also passes the format and the grid-fitting flag through to the text part.
    this.text = new com.aspose.python.barcode.internal.records4.TextRecord(text, symbolHeight, (textBox.copy()), format, HEADER_SIZE,
                                                                       disableGridFitting);
    size = HEADER_SIZE + this.text.size();
 }
}
