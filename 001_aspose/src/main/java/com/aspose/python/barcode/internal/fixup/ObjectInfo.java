package com.aspose.python.barcode.internal.fixup;

/**
 * The named values an object hands to serialization (the .NET SerializationInfo). The objects here check it for
 * null and write nothing into it, so it carries no members yet.
 */
public final class ObjectInfo {
}
