package com.obmelia.drmagent.subtitles;

public class Region
{
	public String mId;
	public Style mStyle;
	
	/**
	 * Apply values from the parent region to this one if they are missing.
	 * 
	 * @param regionParent The parent region from where to get style values.
	 */
	public void apply( Region regionParent )
	{
		// Only the style is inherited, and by reference, so later changes to the parent's style
		// are seen here; a null parent throws.
		if ( mStyle == null )
			mStyle = regionParent.mStyle;
	}
}
