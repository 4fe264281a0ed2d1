package com.aspose.python.pdf;

/**
 * The icon a file attachment annotation is shown as (its Name entry).
 */
public enum FileIcon {
    PushPin,
    Graph,
    Paperclip,
    Tag
}
