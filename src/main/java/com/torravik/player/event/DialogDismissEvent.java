/*
 * Empty marker event that the clip panel posts on EventBus in onStop.
 */
package com.torravik.player.event;

public class DialogDismissEvent {
    public DialogDismissEvent() {

    }
}
