package com.aspose.python.pdf.internal.html.dom.events;

/**
 * The names of the event types the DOM objects dispatch, grouped by the objects that support
 * them (the event handlers of the HTML standard).
 */
public final class EventTypes {
    public static final String AbortEvent = "abort";

    /**
     * The GlobalEventHandlers types, supported by every element.
     */
    public static final String[] ELEMENT_EVENTS = {
            "abort", "blur", "cancel", "canplay", "canplaythrough", "change", "click", "close", "contextmenu",
            "cuechange", "dblclick", "drag", "dragend", "dragenter", "dragexit", "dragleave", "dragover",
            "dragstart", "drop", "durationchange", "emptied", "ended", "error", "focus", "input", "invalid",
            "keydown", "keypress", "keyup", "load", "loadeddata", "loadedmetadata", "loadstart", "mousedown",
            "mouseenter", "mouseleave", "mousemove", "mouseout", "mouseover", "mouseup", "wheel", "pause",
            "play", "playing", "progress", "ratechange", "reset", "resize", "scroll", "seeked", "seeking",
            "select", "show", "stalled", "submit", "suspend", "timeupdate", "toggle", "volumechange", "waiting"
    };

    public static final String[] HtmlElementEvents = ELEMENT_EVENTS;

    /**
     * The document types: the global ones and the document's own.
     */
    public static final String[] DOCUMENT_EVENTS = concat(ELEMENT_EVENTS, new String[]{"DOMContentLoaded", "readystatechange"});

    /**
     * The WindowEventHandlers types, which body and frameset elements forward to their window.
     */
    public static final String[] BODY_EVENTS = {
            "afterprint", "beforeprint", "beforeunload", "hashchange", "languagechange", "message", "offline",
            "online", "pagehide", "pageshow", "popstate", "rejectionhandled", "storage", "unhandledrejection", "unload"
    };

    public static final String[] FRAMESET_EVENT = BODY_EVENTS;

    private EventTypes() {
    }

    private static String[] concat(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
