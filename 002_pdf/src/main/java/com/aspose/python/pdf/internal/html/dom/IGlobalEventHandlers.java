/*
 * Declares the event-handler attributes that an implementing DOM object exposes under their DOM
 * names, with one getter and one setter for each event. Each member's DOMNameAttribute gives the
 * lowercase attribute name, such as onclick, and both members of a pair carry the same name.
 * Handlers are wrapped in Property<DOMEventHandler> both in each getter's return type and in each
 * setter's parameter. DOMNoInterfaceObjectAttribute marks the interface as having no interface
 * object of its own, and DOMObjectAttribute marks it as a DOM object.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.DOMEventHandler;
import com.aspose.python.pdf.internal.properties.Property;

/**
 * GlobalEventHandlers mixin
 *
 */
@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IGlobalEventHandlers {
    /**
     * Each event takes two members, a getter and then a setter, with the same annotation name. The
     * fifty pairs run in alphabetical order of that name, from onabort to onwaiting.
     */
    @DOMNameAttribute(name = "onabort")
    Property<DOMEventHandler> getOnAbort();

    /**
     * The parameter is the same Property wrapper type that the getter returns, not a bare
     * DOMEventHandler. A value read from any getter here can therefore be passed unchanged to any
     * setter.
     */
    @DOMNameAttribute(name = "onabort")
    void setOnAbort(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onblur")
    Property<DOMEventHandler> getOnBlur();

    @DOMNameAttribute(name = "onblur")
    void setOnBlur(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "oncancel")
    Property<DOMEventHandler> getOnCancel();

    @DOMNameAttribute(name = "oncancel")
    void setOnCancel(Property<DOMEventHandler> value);

    /**
     * This list includes the HTML media playback handlers: oncanplay, oncanplaythrough,
     * ondurationchange, onemptied, onended, onloadeddata, onloadedmetadata, onloadstart, onpause,
     * onplay, onplaying, onprogress, onratechange, onseeked, onseeking, onstalled, onsuspend,
     * ontimeupdate, onvolumechange and onwaiting. Because the list is sorted by DOM name, they are
     * spread among the other handlers rather than grouped together.
     */
    @DOMNameAttribute(name = "oncanplay")
    Property<DOMEventHandler> getOnCanplay();

    @DOMNameAttribute(name = "oncanplay")
    void setOnCanplay(Property<DOMEventHandler> value);

    /**
     * The DOM name is the all-lowercase annotation string, oncanplaythrough. The capitals in the
     * Java method name getOnCanPlayThrough are not part of it.
     */
    @DOMNameAttribute(name = "oncanplaythrough")
    Property<DOMEventHandler> getOnCanPlayThrough();

    @DOMNameAttribute(name = "oncanplaythrough")
    void setOnCanPlayThrough(Property<DOMEventHandler> value);

    /**
     * The form-related handlers in this list are onchange, oninput, oninvalid, onreset, onselect
     * and onsubmit. Each has its own separately named pair.
     */
    @DOMNameAttribute(name = "onchange")
    Property<DOMEventHandler> getOnChange();

    @DOMNameAttribute(name = "onchange")
    void setOnChange(Property<DOMEventHandler> value);

    /**
     * onclick and ondblclick sit here in the sorted order. The onmouse handlers come later as a
     * separate run.
     */
    @DOMNameAttribute(name = "onclick")
    Property<DOMEventHandler> getOnClick();

    @DOMNameAttribute(name = "onclick")
    void setOnClick(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "oncuechange")
    Property<DOMEventHandler> getOnCueChange();

    @DOMNameAttribute(name = "oncuechange")
    void setOnCueChange(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "ondblclick")
    Property<DOMEventHandler> getOnDblClick();

    @DOMNameAttribute(name = "ondblclick")
    void setOnDblClick(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "ondurationchange")
    Property<DOMEventHandler> getOnDurationChange();

    @DOMNameAttribute(name = "ondurationchange")
    void setOnDurationChange(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onemptied")
    Property<DOMEventHandler> getOnEmptied();

    @DOMNameAttribute(name = "onemptied")
    void setOnEmptied(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onended")
    Property<DOMEventHandler> getOnEnded();

    @DOMNameAttribute(name = "onended")
    void setOnEnded(Property<DOMEventHandler> value);

    /**
     * onerror, onload, onresize and onscroll are general handlers that are not specific to any one
     * element kind in this list.
     */
    @DOMNameAttribute(name = "onerror")
    Property<DOMEventHandler> getOnError();

    @DOMNameAttribute(name = "onerror")
    void setOnError(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onfocus")
    Property<DOMEventHandler> getOnFocus();

    @DOMNameAttribute(name = "onfocus")
    void setOnFocus(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "oninput")
    Property<DOMEventHandler> getOnInput();

    @DOMNameAttribute(name = "oninput")
    void setOnInput(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "oninvalid")
    Property<DOMEventHandler> getOnInvalid();

    @DOMNameAttribute(name = "oninvalid")
    void setOnInvalid(Property<DOMEventHandler> value);

    /**
     * onkeydown, onkeypress and onkeyup form the keyboard group, three consecutive pairs.
     */
    @DOMNameAttribute(name = "onkeydown")
    Property<DOMEventHandler> getOnKeyDown();

    @DOMNameAttribute(name = "onkeydown")
    void setOnKeyDown(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onkeypress")
    Property<DOMEventHandler> getOnKeyPress();

    @DOMNameAttribute(name = "onkeypress")
    void setOnKeyPress(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onkeyup")
    Property<DOMEventHandler> getOnKeyUp();

    @DOMNameAttribute(name = "onkeyup")
    void setOnKeyUp(Property<DOMEventHandler> value);

    /**
     * onload is a separate slot from onloadeddata, onloadedmetadata and onloadstart. These four
     * names share a prefix but each has its own getter and setter.
     */
    @DOMNameAttribute(name = "onload")
    Property<DOMEventHandler> getOnLoad();

    @DOMNameAttribute(name = "onload")
    void setOnLoad(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onloadeddata")
    Property<DOMEventHandler> getOnLoadedData();

    @DOMNameAttribute(name = "onloadeddata")
    void setOnLoadedData(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onloadedmetadata")
    Property<DOMEventHandler> getOnLoadedMetadata();

    @DOMNameAttribute(name = "onloadedmetadata")
    void setOnLoadedMetadata(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onloadstart")
    Property<DOMEventHandler> getOnLoadStart();

    @DOMNameAttribute(name = "onloadstart")
    void setOnLoadStart(Property<DOMEventHandler> value);

    /**
     * The mouse group runs from onmousedown to onmousewheel, eight consecutive pairs.
     */
    @DOMNameAttribute(name = "onmousedown")
    Property<DOMEventHandler> getOnMouseDown();

    @DOMNameAttribute(name = "onmousedown")
    void setOnMouseDown(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmouseenter")
    Property<DOMEventHandler> getOnMouseEnter();

    @DOMNameAttribute(name = "onmouseenter")
    void setOnMouseEnter(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmouseleave")
    Property<DOMEventHandler> getOnMouseLeave();

    @DOMNameAttribute(name = "onmouseleave")
    void setOnMouseLeave(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmousemove")
    Property<DOMEventHandler> getOnMouseMove();

    @DOMNameAttribute(name = "onmousemove")
    void setOnMouseMove(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmouseout")
    Property<DOMEventHandler> getOnMouseOut();

    @DOMNameAttribute(name = "onmouseout")
    void setOnMouseOut(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmouseover")
    Property<DOMEventHandler> getOnMouseOver();

    @DOMNameAttribute(name = "onmouseover")
    void setOnMouseOver(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmouseup")
    Property<DOMEventHandler> getOnMouseUp();

    @DOMNameAttribute(name = "onmouseup")
    void setOnMouseUp(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onmousewheel")
    Property<DOMEventHandler> getOnMouseWheel();

    @DOMNameAttribute(name = "onmousewheel")
    void setOnMouseWheel(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onpause")
    Property<DOMEventHandler> getOnPause();

    @DOMNameAttribute(name = "onpause")
    void setOnPause(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onplay")
    Property<DOMEventHandler> getOnPlay();

    @DOMNameAttribute(name = "onplay")
    void setOnPlay(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onplaying")
    Property<DOMEventHandler> getOnPlaying();

    @DOMNameAttribute(name = "onplaying")
    void setOnPlaying(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onprogress")
    Property<DOMEventHandler> getOnProgress();

    @DOMNameAttribute(name = "onprogress")
    void setOnProgress(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onratechange")
    Property<DOMEventHandler> getOnRateChange();

    @DOMNameAttribute(name = "onratechange")
    void setOnRateChange(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onreset")
    Property<DOMEventHandler> getOnReset();

    @DOMNameAttribute(name = "onreset")
    void setOnReset(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onresize")
    Property<DOMEventHandler> getOnResize();

    @DOMNameAttribute(name = "onresize")
    void setOnResize(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onscroll")
    Property<DOMEventHandler> getOnScroll();

    @DOMNameAttribute(name = "onscroll")
    void setOnScroll(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onseeked")
    Property<DOMEventHandler> getOnSeeked();

    @DOMNameAttribute(name = "onseeked")
    void setOnSeeked(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onseeking")
    Property<DOMEventHandler> getOnSeeking();

    @DOMNameAttribute(name = "onseeking")
    void setOnSeeking(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onselect")
    Property<DOMEventHandler> getOnSelect();

    @DOMNameAttribute(name = "onselect")
    void setOnSelect(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onshow")
    Property<DOMEventHandler> getOnShow();

    @DOMNameAttribute(name = "onshow")
    void setOnShow(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onstalled")
    Property<DOMEventHandler> getOnStalled();

    @DOMNameAttribute(name = "onstalled")
    void setOnStalled(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onsubmit")
    Property<DOMEventHandler> getOnSubmit();

    @DOMNameAttribute(name = "onsubmit")
    void setOnSubmit(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onsuspend")
    Property<DOMEventHandler> getOnSuspend();

    @DOMNameAttribute(name = "onsuspend")
    void setOnSuspend(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "ontimeupdate")
    Property<DOMEventHandler> getOnTimeUpdate();

    @DOMNameAttribute(name = "ontimeupdate")
    void setOnTimeUpdate(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "ontoggle")
    Property<DOMEventHandler> getOnToggle();

    @DOMNameAttribute(name = "ontoggle")
    void setOnToggle(Property<DOMEventHandler> value);

    @DOMNameAttribute(name = "onvolumechange")
    Property<DOMEventHandler> getOnVolumeChange();

    @DOMNameAttribute(name = "onvolumechange")
    void setOnVolumeChange(Property<DOMEventHandler> value);

    /**
     * This is the last pair. None of these methods has a default body, so adding a handler means
     * every implementing class must supply both the new getter and the new setter. The new pair
     * goes in at its alphabetical place.
     */
    @DOMNameAttribute(name = "onwaiting")
    Property<DOMEventHandler> getOnWaiting();

    @DOMNameAttribute(name = "onwaiting")
    void setOnWaiting(Property<DOMEventHandler> value);
}
