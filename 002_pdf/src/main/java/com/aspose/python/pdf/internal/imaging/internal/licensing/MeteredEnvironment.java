package com.aspose.python.pdf.internal.imaging.internal.licensing;

/**
 * The environment a metered key is applied in. No environment is set up in this library, so a key
 * applied for one is refused (Metered.applyMeteredKeyInEnvironment).
 */
public enum MeteredEnvironment {
}
