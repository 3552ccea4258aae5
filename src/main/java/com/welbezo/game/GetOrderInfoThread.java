package com.welbezo.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the listener's order link and hands the answer's "orderid" and "price" to its success
 * callback; any failure goes to its error callback.
 */
public class GetOrderInfoThread implements Runnable {
	private final GetOrderInfoListener listener;

	public GetOrderInfoThread(GetOrderInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		long orderid;
		double price;
		try {
			StringBuffer sb = new StringBuffer();
			// Lines are joined without separators, and the body is decoded with the default
			// charset.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(listener.getOrderLink()).openStream()))) {
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			}
			// Both fields must be present. A missing one throws and ends in the error callback.
			JSONObject order = new JSONObject(sb.toString());
			orderid = order.getLong("orderid");
			price = order.getDouble("price");
		} catch (Exception e) {
			e.printStackTrace();
			listener.getOrderErrorCallback();
			return;
		}
		// The success callback is outside the try, so an exception it throws is not reported as an
		// order error.
		listener.getOrderSuccessCallback(orderid, price);
	}
}
