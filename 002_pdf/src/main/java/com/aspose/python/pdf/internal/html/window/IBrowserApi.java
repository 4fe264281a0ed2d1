/*
 * Groups the event listener, user agent, online status, navigator and location contracts into one
 * type.
 */
package com.aspose.python.pdf.internal.html.window;

public interface IBrowserApi extends IEventListenerRegistry, IUserAgentProvider, IOnlineStatus, INavigatorInfo, ILocationProperties {
}
