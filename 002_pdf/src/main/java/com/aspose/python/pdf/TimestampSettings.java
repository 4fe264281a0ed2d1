package com.aspose.python.pdf;

/**
 * The settings of the time stamp server a signature is time-stamped by (RFC 3161). Given to
 * Signature.setTimestampSettings; with them the engine writes a DocTimeStamp signature.
 */
public class TimestampSettings {
    public TimestampSettings() {
    }
}
