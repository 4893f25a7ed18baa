package com.hls.proxy.core;

/**
 * Posted on EventBus when playback through the proxy has to end; the player screen finishes.
 */
public class FinishEvent {
}
