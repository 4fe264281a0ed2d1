package com.aspose.python.barcode.internal.context;

/**
 * A context that SessionState.createContext hands out, one per call. No code reads members of it
 * yet, so it declares none.
 */
public class SessionContext {
}
