/*
 * Public holder for a list of Region entries; the list stays null until assigned.
 */
package com.obmelia.drmagent.subtitles;

import java.util.List;

public class Layout
{
	public List<Region> mRegions;
}
