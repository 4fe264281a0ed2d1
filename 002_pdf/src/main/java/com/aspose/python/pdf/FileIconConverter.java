package com.aspose.python.pdf;

/**
 Converts file attachment icon values to and from their names.
 */
public class FileIconConverter {
    public static String toString(FileIcon value) {
        return value.name();
    }

    /** The icon of the name; an unknown or missing name gives PushPin, the viewer's default. */
    public static FileIcon toEnum(String value) {
        for (FileIcon icon : FileIcon.values()) {
            if (icon.name().equals(value)) {
                return icon;
            }
        }
        return FileIcon.PushPin;
    }
}
