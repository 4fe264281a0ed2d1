/*
 * Callback pair: completed receives the result, failed the throwable; both get the caller's
 * attachment.
 */
package com.aspose.python.barcode.internal.socket;

public interface CompletionHandler<V, A> {

    void completed(V result, A attachment);

    void failed(Throwable exc, A attachment);

}
