/*
 * Stream format error that carries an integer code and an optional array of ComponentInfo. The
 * code is 0, equal to ErrorKind.BASIC_ERROR, unless a constructor or setCode gives another value.
 * segments stays null until setSegments is called.
 */
package com.aspose.python.barcode.internal.jpeg2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

public class SegmentException extends StreamFormatException {
    private int code = 0;
    private ComponentInfo[] segments;

    public SegmentException(String message) {
        super(message);
    }

    public SegmentException(String s, RuntimeException e) {
        super(s, e);
    }

    public SegmentException(String message, int code) {
        super(message);
        this.code = code;
    }

    public SegmentException(String message, RuntimeException innerException, int errorKind) {
        super(message, innerException);
        this.code = errorKind;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    /**
     * Returns the stored array reference itself, so changes to it are seen by every holder.
     */
    public final ComponentInfo[] getSegments() {
        return segments;
    }

    public final void setSegments(ComponentInfo[] value) {
        segments = value;
    }

    /**
     * Defines codes 0 and 1 and registers their names BasicError and NotEnoughData; the private
     * constructor blocks instances.
     */
    public static final class ErrorKind extends EnumBase {
        public final static int BASIC_ERROR = 0;
        public final static int NOT_ENOUGH_DATA = 1;

        static {
            register(new PlainInfo(ErrorKind.class, Integer.class) {{
                addValue("BasicError", 0L);
                addValue("NotEnoughData", 1L);
            }});
        }

        private ErrorKind() {
        }
    }
}
