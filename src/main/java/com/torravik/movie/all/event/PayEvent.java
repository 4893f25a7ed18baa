/*
 * Wraps one payState int; the constants 1 through 7 name its states, but the constructor accepts
 * any int without checking.
 */
package com.torravik.movie.all.event;

public class PayEvent {
	public static final int PAY_STATE = 1;
	public static final int PAY_ERROR = 2;
	public static final int PAYING = 3;
	public static final int PAY_SUCCESS = 4;
	public static final int PAY_FAIL = 5;
	public static final int PAY_CANCEL = 6;
	public static final int PAY_WAIT = 7;
	public int payState;

	public PayEvent(final int payState) {
		this.payState = payState;
	}
}
