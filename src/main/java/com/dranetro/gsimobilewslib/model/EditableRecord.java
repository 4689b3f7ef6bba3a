package com.dranetro.gsimobilewslib.model;

/**
 * A generic model class that defines whether a record has been edited or created.
 *
 */
public class EditableRecord
{
	/**
	 * @see setEdited
	 */
	protected transient boolean edited = false; 
	
	/**
	 * @see setCreated
	 */
	protected transient boolean created = false;
	
	/**
	 * Returns the two hash codes separated by a space, with 0 for a null subject, for example "123
	 * 0". It uses this object's hashCode, which subclasses may override.
	 */
	public String hashPair(Object subject)
	{
		return String.valueOf(this.hashCode()) + " " +
				String.valueOf(subject != null ? subject.hashCode() : 0);
	}

	/**
	 * Indicates that the record has been edited in the current app-session.
	 * 
	 * @param bEdited
	 */
	public void setEdited(boolean bEdited)
	{
		this.edited = bEdited;
	}

	/**
	 * Indicates that the record has been created during the current app-session.
	 * 
	 * @param bCreated
	 */
	public void setCreated(boolean bCreated)
	{
		this.created = bCreated;
	}

	public boolean getEdited()
	{
		return edited;
	}
	
	public boolean getCreated()
	{
		return created;
	}

	@Override
	public String toString()
	{
		// The flags are transient, so serializers that honor that modifier leave them out; this
		// text still shows them.
		return this.getClass().getName() + "[bEdited=" + edited + ",bCreated=" + created + "]";
	}
}
