/*
 * Receives either a text message or a result of type T.
 */
package com.dranetro.gsimobilewslib;

public interface ResultCallback<T> {
	
	public void onMessage(String message);
	public void onResult(T objectToDeliver);
	
}
