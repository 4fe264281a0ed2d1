package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * The outcome of reading one chunk of a byte range: status 0 when bytes were read, 1 when the
 * range is exhausted, 2 when the read failed (message then tells why, and error is 1 when the
 * range reaches past the end of the stream); data is the buffer read into and length the bytes
 * read.
 */
public class DecodeResult2 {
    public int status;
    public String message;
    public byte[] data;
    public int length;
    public int error;
}
