package com.dranetro.gsimobilewslib.exception;

/**
 * Thrown when an unknown service is invoked.
 *
 */
public class UnknownSvcException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 */
	public UnknownSvcException()
	{
		// Passes an empty message so getMessage() returns "" rather than null.
		this("");
	}

	/**
	 * Construct and exception with a modifying message.
	 *
	 * @param msg a message identifying the exception or the scope of the error
	 */
	public UnknownSvcException(String msg)
	{
		super(msg);
	}
}
