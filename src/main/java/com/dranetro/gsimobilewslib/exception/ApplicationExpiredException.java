package com.dranetro.gsimobilewslib.exception;

/**
 * Thrown when the application has expired.
 *
 */
public class ApplicationExpiredException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 */
	public ApplicationExpiredException()
	{
		// Passes an empty message so getMessage() returns "" rather than null.
		this("");
	}

	/**
	 * Construct and exception with a modifying message.
	 *
	 * @param msg a message identifying the exception or the scope of the error
	 */
	public ApplicationExpiredException(String msg)
	{
		super(msg);
	}
}
