/*
 * Holds A4 and Letter side lengths in millimetres as public, non-final static floats; each ALT
 * field repeats its counterpart's value.
 */
package com.aspose.python.barcode.internal.symbology;

public class PageSizes {

   public static float
           A4_SHORT_SIDE = 210,
           A4_LONG_SIDE = 297,
           A4_LONG_SIDE_ALT = 297,
           A4_SHORT_SIDE_ALT = 210,

           LETTER_SHORT_SIDE = 215.9f,
           LETTER_LONG_SIDE = 279.4f,
           LETTER_LONG_SIDE_ALT = 279.4f,
           LETTER_SHORT_SIDE_ALT = 215.9f;
}
