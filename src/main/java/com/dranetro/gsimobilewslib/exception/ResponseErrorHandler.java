package com.dranetro.gsimobilewslib.exception;

import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * Provides common methods for evaluating error and exception conditions in
 * HTTP responses and to formulate them into standard objects.
 * 
 * 
 */
public class ResponseErrorHandler
{
	/**
	 * Examines the passed exception to formulate an error response and fills the
	 * passed response details object.  
	 * 
	 * @param hrdDetail an HttpResponseDetails object to fill
	 * @param e the exception that occurred in attempting to execute the service
	 */
	public static void fillErrorResponse(HttpResponseDetails hrdDetail, Exception e)
	{
		// Does nothing when either argument is null.
		if (hrdDetail != null && e != null)
		{
			// SocketTimeoutException is a subclass of InterruptedIOException, so both branches
			// give the same result: the timeout flag and code 503.
			if (e instanceof SocketTimeoutException)
			{
				hrdDetail.setConnectionTimeout(true);
				hrdDetail.setResponseCode(503);
			}
			else if (e instanceof InterruptedIOException)
			{
				hrdDetail.setConnectionTimeout(true);
				hrdDetail.setResponseCode(503);
			}
			else if (e instanceof ApplicationExpiredException)
			{
				hrdDetail.setAppExpired(true);
				hrdDetail.setResponseCode(503);			
			}
			else if (e instanceof FileNotFoundException)
			{
				// A missing file is reported the same way as an expired application, with the
				// expired flag and code 503.
				hrdDetail.setAppExpired(true);
				hrdDetail.setResponseCode(503);			
			}
			
			// Set trapped exception data
			hrdDetail.setException(e.getClass().getName());
			// Other exception types leave the flags and response code untouched but still record
			// the class name and message. A null message falls back to the localized message, then
			// to "".
			hrdDetail.setGeneralMessage
			(
				e.getMessage() != null ? e.getMessage() : 
					(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "")
			);	
		}
	}
}
