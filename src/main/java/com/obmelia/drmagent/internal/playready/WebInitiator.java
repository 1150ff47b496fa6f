/*
 * Parses a PlayReady web initiator, given as bytes, into one of three kinds: license acquisition,
 * join domain or leave domain. The constructor decodes the bytes with the detected XML encoding
 * and checks for an outer PlayReadyInitiator element. It then tries the join, leave and license
 * acquisition patterns in that order and fills the matching fields through parseDomain or inline
 * matchers. reset clears those shared fields on any failed step. A constructor that returns leaves
 * result as LICENSE_ACQUISITION, JOIN_DOMAIN or LEAVE_DOMAIN; every other outcome throws
 * DRMAgentException with INVALID_PARAMETER.
 */
package com.obmelia.drmagent.internal.playready;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web initiator attributes holder and parser.<br/>
 * 
 * Supports PlayReady initiators for joining a domain, leaving a domain and license acquisition.
 * @hide
 */
public final class WebInitiator
{
    /**
     * All patterns are applied with matches(), which must cover the whole string. The leading and
     * trailing .* allow text around the element, and DOTALL lets them span line breaks.
     */
    private static final Pattern PLAYREADY_INITIATOR_PATTERN = Pattern.compile(
            ".*<PlayReadyInitiator.*</PlayReadyInitiator>.*", Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern INITIATOR_PATTERN = Pattern.compile(
            ".*<PlayReadyInitiator.*</PlayReadyInitiator>.*", Pattern.UNIX_LINES | Pattern.DOTALL);
    /**
     * Tested before LEAVE_DOMAIN_PATTERN and LICENSE_ACQUISITION_PATTERN, so an initiator that
     * contains both JoinDomain and another element is treated as a join.
     */
    private static final Pattern JOIN_DOMAIN_PATTERN = Pattern.compile(
            ".*<PlayReadyInitiator.*>.*<JoinDomain>.*</JoinDomain>.*</PlayReadyInitiator>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern LEAVE_DOMAIN_PATTERN = Pattern.compile(
            ".*<PlayReadyInitiator.*>.*<LeaveDomain>.*</LeaveDomain>.*</PlayReadyInitiator>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);
    /**
     * Unlike the domain patterns, this one needs <LicenseAcquisition> to follow a '>' directly and
     * </LicenseAcquisition> to be followed directly by </PlayReadyInitiator>. Whitespace at either
     * point makes the match fail.
     */
    private static final Pattern LICENSE_ACQUISITION_PATTERN = Pattern.compile(
            ".*<PlayReadyInitiator.*><LicenseAcquisition>.*</LicenseAcquisition></PlayReadyInitiator>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);

    /**
     * The leading .* is greedy, so with a repeated tag the last occurrence is captured; for
     * example "<Header>a</Header><Header>b</Header>" yields "b". The captured text is kept as is,
     * untrimmed and unescaped.
     */
    private static final Pattern HEADER_PATTERN = Pattern.compile(".*<Header>(.*)</Header>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern LA_URL_PATTERN = Pattern.compile(".*<LA_URL>(.*)</LA_URL>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern CUSTOM_DATA_PATTERN = Pattern.compile(
            ".*<CustomData>(.*)</CustomData>.*", Pattern.UNIX_LINES | Pattern.DOTALL);

    private static final Pattern DOMAIN_CONTROLLER_PATTERN = Pattern.compile(
            ".*<DomainController>(.*)</DomainController>.*", Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern ACCOUNT_ID_PATTERN = Pattern.compile(
            ".*<AccountID>(.*)</AccountID>.*", Pattern.UNIX_LINES | Pattern.DOTALL);
    private static final Pattern DS_ID_PATTERN = Pattern.compile(".*<DS_ID>(.*)</DS_ID>.*",
            Pattern.UNIX_LINES | Pattern.DOTALL);

    /**
     * The first three are set only for LICENSE_ACQUISITION and the last three only for the domain
     * results; the rest stay null.
     */
    private String header;
    private String laUrl;
    private String customData;
    private String domainController;
    private String accountId;
    private String dsId;

    /**
     * Starts as INVALID and is assigned once, just before the result check in the constructor.
     */
    private int result = ParseResult.INVALID;

    /**
     * @param webInitiator web initiator, in byte array form
     */
    public WebInitiator(final byte[] webInitiator)
    {
        DrmAgentUtils.requireNonNull("webInitiator", webInitiator);

        try
        {
            // Decodes with the document's own encoding; an unsupported encoding name makes new
            // String throw, which the catch below reports as INVALID_PARAMETER.
            final String encoding = DrmAgentUtils.detectXmlEncoding(webInitiator);
            final String xml = new String(webInitiator, encoding);

            // Stays INVALID unless one branch fully succeeds, including when the outer element is
            // absent.
            int result = ParseResult.INVALID;

            if (PLAYREADY_INITIATOR_PATTERN.matcher(xml).matches())
            {
                if (JOIN_DOMAIN_PATTERN.matcher(xml).matches())
                {
                    result = parseDomain(ParseResult.JOIN_DOMAIN, xml);
                }
                else if (LEAVE_DOMAIN_PATTERN.matcher(xml).matches())
                {
                    result = parseDomain(ParseResult.LEAVE_DOMAIN, xml);
                }
                else if (LICENSE_ACQUISITION_PATTERN.matcher(xml).matches()) // Match and
                                                                             // group should
                                                                             // be performed
                                                                             // only if we
                                                                             // have matched the
                                                                             // LICENSE_ACQUISITION_PATTERN pattern.
                {
                    Matcher headerMatcher = HEADER_PATTERN.matcher(xml);

                    // Header and LA_URL are both required; a missing one resets the fields and
                    // leaves the result INVALID.
                    if (headerMatcher.matches())
                    {
                        this.header = headerMatcher.group(1);

                        Matcher laUrlMatcher = LA_URL_PATTERN.matcher(xml);

                        if (laUrlMatcher.matches())
                        {
                            this.laUrl = laUrlMatcher.group(1);

                            Matcher customDataMatcher = CUSTOM_DATA_PATTERN.matcher(xml);

                            // CustomData is optional: when it is absent, customData stays null and
                            // the result is still LICENSE_ACQUISITION.
                            if (customDataMatcher.matches())
                            {
                                this.customData = customDataMatcher.group(1);
                            }
                            result = ParseResult.LICENSE_ACQUISITION;
                        }
                        else
                        {
                            // Clears the header captured above, so no partial license data
                            // remains.
                            reset();
                        }
                    }
                    else
                    {
                        reset();
                    }
                }
                else
                {
                    reset();
                }
            }
            this.result = result;
            // Only INVALID throws here; the three valid kinds fall through.
            switch (result)
            {
                case ParseResult.LICENSE_ACQUISITION:
                case ParseResult.JOIN_DOMAIN:
                case ParseResult.LEAVE_DOMAIN:
                    /* OK */
                    break;
                case ParseResult.INVALID:
                    throw new DRMAgentException("Invalid web initiator", DRMError.INVALID_PARAMETER);
            }
        }
        catch (Exception e)
        {
            throw new DRMAgentException("Error while parsing web initiator: " + e, DRMError.INVALID_PARAMETER);
        }
    }

    /**
     * Returns null unless the result is LICENSE_ACQUISITION.
     */
    public String getHeader()
    {
        return this.header;
    }

    public String getLaUrl()
    {
        return this.laUrl;
    }

    public String getCustomData()
    {
        return this.customData;
    }

    /**
     * Returns null unless the result is JOIN_DOMAIN or LEAVE_DOMAIN, as do getDsId and
     * getDomainController.
     */
    public String getAccountId()
    {
        return this.accountId;
    }

    public String getDsId()
    {
        return this.dsId;
    }

    public String getDomainController()
    {
        return this.domainController;
    }

    /**
     * Integer codes for the parse outcome, numbered 1 to 4, with INVALID last.
     */
    public final static class ParseResult
    {
        public static final int LICENSE_ACQUISITION = 1;
        public static final int JOIN_DOMAIN = 2;
        public static final int LEAVE_DOMAIN = 3;
        public static final int INVALID = 4;

        private static final int[] VALUES = { LICENSE_ACQUISITION, JOIN_DOMAIN, LEAVE_DOMAIN, INVALID };

        /**
         * Returns a clone, so callers cannot change the shared VALUES array.
         */
        public static int[] copyValues()
        {
            return (int[]) ParseResult.VALUES.clone();
        }

        protected ParseResult()
        {
        }
    }

    /**
     * On any constructed instance this is never INVALID, since that case throws.
     */
    public int getResult()
    {
        return this.result;
    }

    /**
     * Serves both join and leave by returning the given resultValue on success. DomainController,
     * AccountID and DS_ID are checked in that order and all three are required. The first missing
     * one resets every field and returns INVALID.
     */
    private int parseDomain(int resultValue, String xml)
    {
        Matcher domainControllerMatcher = DOMAIN_CONTROLLER_PATTERN.matcher(xml);

        if (domainControllerMatcher.matches())
        {
            this.domainController = domainControllerMatcher.group(1);

            Matcher accountIdMatcher = ACCOUNT_ID_PATTERN.matcher(xml);

            if (accountIdMatcher.matches())
            {
                this.accountId = accountIdMatcher.group(1);

                Matcher dsIdMatcher = DS_ID_PATTERN.matcher(xml);

                if (dsIdMatcher.matches())
                {
                    this.dsId = dsIdMatcher.group(1);

                    return resultValue;
                }
                else
                {
                    reset();
                    return ParseResult.INVALID;
                }
            }
            else
            {
                reset();
                return ParseResult.INVALID;
            }
        }
        else
        {
            reset();
            return ParseResult.INVALID;
        }
    }

    /**
     * Sets all six extracted fields back to null, so a failed parse leaves no partial values from
     * earlier steps.
     */
    private void reset()
    {
        this.header = null;
        this.laUrl = null;
        this.customData = null;

        this.domainController = null;
        this.accountId = null;
        this.dsId = null;
    }

}
