/*
 * Implemented by panels so the delegate can push the new collect count and whether the item is now
 * collected.
 */
package com.torravik.player.activity;

/**
 * A panel that shows a collect count; the delegate tells it the new count and state after a
 * collect request (MovieInfoDelegate.collectPlayTypeWithKeyId).
 */
public interface CollectStateListener {
	void updateCollectState(int collectNum, boolean collected);
}
