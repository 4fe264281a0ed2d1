/*
 * Callback that receives one string per call to accept.
 */
package com.aspose.python.barcode.internal.render;

public interface StringListener { void accept(String text); }
