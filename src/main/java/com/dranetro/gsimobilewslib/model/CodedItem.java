package com.dranetro.gsimobilewslib.model;

/**
 * A list item pairing a short code with a description and a list position. Code and description
 * start null and the position starts at 0.
 */
public class CodedItem
{
	/**
	 * The ordered position on the list
	 * @see getNumber
	 */
	protected int number = 0;
	
	/**
	 * Typically used in lists to provide emphasis on a particular item or value,
	 * such as selection.
	 * @see getHighlighted
	 */
	private boolean highlighted = false;
	
	/**
	 * A short textual representation of the item.
	 * @see getCode
	 * @see setCode
	 */
	private String code = null;
	
	/**
	 * The full textual description of the item.
	 * @see getDescription
	 * @see setDescription
	 */
	private String description = null;
	
	/**
	 * Default empty constructor.
	 */
	public CodedItem()
	{
		
	}

	/**
	 * Convenience constructor for numbered list items.
	 * 
	 * @param position the order of the item in an organized list
	 */
	public CodedItem(int position)
	{
		// Leaves code and description null.
		this(null, null, position);
	}
	
	/**
	 * Constructs an instance with all data.
	 * 
	 * @param sCode a short representative reference value which may be common
	 * @param sDescription the full description of the represented item
	 * @param position the order of the item in an organized list
	 */
	public CodedItem(String sCode, String sDescription, int position)
	{
		super();
		code = sCode;
		description = sDescription;
		number = position;
	}

	/**
	 * Retrieves the order of the item in an organized list.
	 * 
	 * @return int the order of the item in an organized list
	 */
	public int getNumber()
	{
		return number;
	}

	/**
	 * Sets or updates the code for the item; typically a shortened descriptor.
	 * 
	 * @param sCode the short representative reference value
	 */
	public void setCode(String sCode)
	{
		this.code = sCode;
	}
	
	public String getCode()
	{
		return code;
	}
	
	/**
	 * Sets or updates the full descriptive text for the item.
	 * 
	 * @param sDescription the full description of the item
	 */
	public void setDescription(String sDescription)
	{
		this.description = sDescription;
	}
	
	public String getDescription()
	{
		return description;
	}
		
	/**
	 * Retrieves the highlighted state of the item.
	 * 
	 * @return boolean true if the item is highlighted
	 */
	public boolean getHighlighted()
	{
		return highlighted;
	}
	
	@Override
	public String toString()
	{
		// The list position is not part of this text.
		return this.getClass().getName() + 
				"[bHighlight=" + highlighted + 
				", strCode=" + code + 
				", strDescription=" + description + "]";
	}
}
