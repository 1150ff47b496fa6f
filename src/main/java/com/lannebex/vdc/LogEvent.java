/*
 * Holds one log event: a name, a creation timestamp, "key:value" property strings, an optional
 * header, a checked flag and a result object. Both constructors and setProperties copy the
 * caller's array and replace null with an empty array, so properties are never null. The checked
 * flag and header start as false and null and are only changed through their setters.
 */
package com.lannebex.vdc;

/**
 *<code>LogEvent</code> is the class that holds data for all log events. It has
 * attributes like name of event, event time, data associated and some flags.
 */
public class LogEvent
{

	private String name;
	/**
	 * Null until setHeader is called, since no constructor sets it.
	 */
	private String header;
	// String headers and values
	private String[] properties;
	
	/**
	 * Taken as given by the caller; no clock is read here.
	 */
	private long timestamp;
	/**
	 * Defaults to false, so a new event counts as not yet sent until setChecked(true).
	 */
	private boolean checked;
	/**
	 * Any Object can arrive through the constructor, but setResult only accepts a Monitor.Status.
	 */
	private Object result; // In case returned obj is a Status (local error)

	/**
	 * Constructor. Sets values of basic parameters and a String array for the event.
	 * @param mName Log name
	 * @param mTimestamp Log creation timestamp.
	 * @param mValues Log data in "key:value" format
	 */
	public LogEvent(String mName, long mTimestamp, String[] mValues)
	{
		// Delegates with a null result, meaning a plain event with no local error status attached.
		this(mName, mTimestamp, mValues, null);
	}

	/**
	 * Constructor. Sets values of attributes. Result attribute is set according to being or not a local error
	 *  or a valid response from a remote connection.
	 * @param mName Event name
	 * @param mTimestamp Event time
	 * @param mValues String array with (key:value) properties
	 * @param res result object. Specifies whether this event is local error event or not
	 */
	public LogEvent(String mName, long mTimestamp, String[] mValues, Object res)
	{
		this.name = mName;
		this.timestamp = mTimestamp;
		if(null != mValues)
		{
			// The array is cloned so that later changes to the caller's array do not alter this
			// event; the Strings themselves are shared, which is harmless because they are
			// immutable.
			this.properties = mValues.clone();
		}
		else
		{
			// An empty array rather than null lets callers iterate without a null check.
			this.properties = new String[0];
		}
		this.result = res;
	}

	/**
	 * Returns the Header of the log in case it is necessary to send it during remote connection.
	 * @return Header String containing the fixed format for this type of log
	 */
	public String getHeader()
	{
		return header;
	}
	
	/**
	 * Getter. Returns the String name of the event.
	 * @return String name of the event.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Getter. Returns the String array of properties in "key: value" format. If there are no properties it will return
	 *  an empty String array, never a null one.
	 * @return String array of properties. if there are no properties it will return
	 *  an empty String array, never a null one.
	 */
	public String[] getProperties()
	{
		// A repeated guard that replaces a null array with an empty one on first read.
		if(null == properties)
			properties = new String[0];
		
		// The stored array itself is returned rather than a copy, so writes into it change this
		// event.
		return properties;
	}
	
	/**
	 * Getter. Returns the Object result associated to this event.
	 * @return Object result of the event
	 */
	public Object getResult()
	{
		return result;
	}
	
	/**
	 * Getter. Returns the long timestamp of the event.
	 * @return long timestamp of the event 
	 */
	public long getTimestamp()
	{
		return timestamp;
	}
	
	/**
	 * Getter. Returns true if this events has already been send or is a local error event.
	 *  false if it has not been sent yet or it keeps there for debug purposes.
	 * @return true if this events has already been send or is a local error event.
	 *  false if it has not been sent yet
	 */
	public boolean isChecked()
	{
		return checked;
	}
	
	/**
	 * Setter. Sets the checked flag for the event.
	 * @param chk value of the flag. true if this events has already been send or is a local error event.
	 *  false if it has not been sent yet
	 */
	public void setChecked(boolean chk)
	{
		checked = chk;
	}
	
	/**
	 * Setter. Sets the header String for the log being created.
	 * @param mHead String with a fixed format associated to this type of log
	 */
	public void setHeader(String mHead)
	{
		this.header = mHead;
	}
	
	/**
	 * Setter. Sets the name of the event.
	 * @param mName Name String of the event
	 */
	public void setName(String mName)
	{
		this.name = mName;
	}
	
	/**
	 * Setter. Sets the properties attribute.
	 * @param mValues String array of properties in "key: value" format
	 */
	public void setProperties(String[] mValues)
	{
		if( mValues != null) {
			// Cloned for the same reason as in the constructor; null becomes an empty array.
			this.properties = mValues.clone();
		} else {
			this.properties = new String[0];
		}
	}
	
	/**
	 * Setter. Sets the Result of the event.
	 * @param res Status result for the event after communication.
	 */
	public void setResult(Monitor.Status res)
	{
		// Only a Monitor.Status can be set here, unlike the Object accepted by the constructor.
		this.result = res;
	}
	
	/**
	 * Setter. Sets the timestamp of the log.
	 * @param mTimestamp Event time
	 */
	public void setTimestamp(long mTimestamp)
	{
		this.timestamp = mTimestamp;
	}
}
