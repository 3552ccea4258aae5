/*
 * GetOrderInfoThread fetches getOrderLink(), then calls one of the two callbacks.
 */
package com.welbezo.game;

public interface GetOrderInfoListener {
	String getOrderLink();

	void getOrderErrorCallback();

	void getOrderSuccessCallback(long orderid, double price);
}
