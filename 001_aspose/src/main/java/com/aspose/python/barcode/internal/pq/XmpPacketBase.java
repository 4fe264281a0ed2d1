package com.aspose.python.barcode.internal.pq;

/**
 * Common base of the XMP packet readers: the packet (XmpPacket) and the RDF root parser. It holds
 * nothing that they read.
 */
abstract class XmpPacketBase
{
}
