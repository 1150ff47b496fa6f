// Stand-in for the IMA SDK (not served by any registry); no ad server can be reached here: the display container of client-side ads.
package com.google.ads.interactivemedia.v3.api;

public class AdDisplayContainer extends BaseDisplayContainer {}
