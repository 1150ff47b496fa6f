/*
 * Holds the string keys used as field names for tokens, device and certificate identifiers, key
 * pairs, consent level and status results, so every reader and writer of those fields uses one
 * spelling.
 */
package com.lannebex.vdc;

class CommonDefs
{
	public static final String JWT_TOKEN_FIELD 		  = "token";
	/**
	 * Only the string values matter at runtime: a constant can be renamed freely, but changing a
	 * value changes every lookup that uses it.
	 */
	public static final String DEVICE_ID_FILED 		  = "deviceId";
	public static final String CSR_NAME_FILED 		  = "csr";
	public static final String GUID_FILED 			  = "guid";
	public static final String HASH_FIELD 			  = "hash";
	public static final String CERTIFICATE_FIELD 	  = "certificate";
	public static final String PRIVACY_KEY_FIELD 	  = "key";
	public static final String IUID_FIELD 			  = "iuid";
	public static final String PUBLIC_KEY_FIELD 	  = "pubKey";
	public static final String PRIVATE_KEY_FIELD 	  = "privKey";
	public static final String BIND_TOKEN_FIELD		  = "authToken";
	public static final String CONSENT_LEVEL_FIELD	  = "consentLevel";
	public static final String STATUS_CODE_FIELD	  = "statusCode";
	public static final String STATUS_MESSAGE_FIELD	  = "statusMessage";
	public static final String TRANSACTION_COUNT_FIELD	  = "transactionCount";
}
