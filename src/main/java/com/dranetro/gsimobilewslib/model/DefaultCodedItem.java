package com.dranetro.gsimobilewslib.model;

/**
 * A simple selectable data item containing a representative code and it's full
 * or abbreviated description.
 *
 */
public class DefaultCodedItem extends CodedItem
{
	public DefaultCodedItem()
	{
		
	}	

	public DefaultCodedItem(int position)
	{
		super();
		// Only the list position is set; code and description stay null.
		number = position;
	}
}
