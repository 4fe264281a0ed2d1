package com.aspose.python.pdf.internal.ms.System.Net;

/**
 * The cookies that the requests sharing this container keep between them. A request carries it
 * to the handler that sends it; no handler of this library stores cookies in it yet.
 */
public class CookieContainer {
}
