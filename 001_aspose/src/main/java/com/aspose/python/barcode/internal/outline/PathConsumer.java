/*
 * Sink for path segments: callers send moves, lines, curves and closes, then call finish once at
 * the end.
 */
package com.aspose.python.barcode.internal.outline;

public interface PathConsumer {
    void moveTo(float x, float y);

    void lineTo2(float x, float y);

    void quadTo2(float cx, float cy, float x, float y);

    void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y);

    void close();

    void finish();
}
