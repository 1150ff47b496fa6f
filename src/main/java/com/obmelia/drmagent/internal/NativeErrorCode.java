/*
 * Translates the integer status codes returned across the native boundary into the public DRMError
 * values. Each constant pairs a name with its native code, and toDrmError finds the constant by
 * scanning all of them. A switch then folds many codes into broader categories and sends the rest
 * to a general error. Codes absent from the table, such as -18 to -21, -42 or any positive value,
 * are rejected with an exception rather than mapped.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMError;

public enum NativeErrorCode {
	JNI_DRM_SUCCESS(0),
	JNI_DRM_FAILURE(-1),
	JNI_DRM_EOF(-2),
	JNI_DRM_UNKNOWN_DATA_LEN(-3),
	JNI_DRM_DATA_TOO_SHORT(-4),
	JNI_DRM_RIGHTS_IN_FUTURE(-5),
	JNI_DRM_UNTRUSTED_CLOCK(-6),
	JNI_DRM_NO_RIGHTS(-7),
	JNI_DRM_ERROR_INITIALIZING_PROXY(-8),
	JNI_DRM_AUTHENTICATION_ERROR(-9),
	JNI_DRM_CONSISTENCY_CHECK_FAILED(-10),
	JNI_DRM_LICENSE_ACKNOWLEDGEMENT_REQUESTED(-11),
	JNI_DRM_JOIN_DOMAIN_REQUIRED(-12),
	JNI_DRM_RIGHTS_EXPIRED(-13),
	JNI_DRM_NO_CONTEXT(-14),
	JNI_DRM_NULL_PARAMETER(-15),
	JNI_DRM_DATABASE_KEY_MISMATCH(-16),
	JNI_DRM_SECURE_STORE_KEY_NOT_FOUND(-17),
	JNI_DRM_POLICY_CHECK_FAILED(-22),

	JNI_DRM_INVALIDARG(-23),
	JNI_DRM_NOMEMORY(-24),
	JNI_DRM_INITIALIZATION_FAILED(-25),
	JNI_DRM_FILE_OPEN(-26),
	JNI_DRM_FILE_CLOSE(-27),
	JNI_DRM_FILE_SEEK(-28),
	JNI_DRM_FILE_READ(-29),
	JNI_DRM_FILE_EOF(-30),
	JNI_DRM_FILE_GETSIZE(-31),
	JNI_DRM_NOT_SUPPORTED(-32),
	JNI_DRM_BUFFER_TOO_SMALL(-33),
	JNI_DRM_NON_DRM_FILE(-34),
	JNI_DRM_NOT_IN_DOMAIN(-35),
	JNI_DRM_USER_CANCEL(-36),
	JNI_DRM_NOT_FOUND(-37),
	JNI_DRM_AUTHENTICATION_FAILED(-38),
	JNI_DRM_EXTENDED_RESTRICTION_NOT_UNDERSTOOD(-39),
	JNI_DRM_FILE_WRITE(-40),
	JNI_DRM_POLICY_INFO_NOT_AVAILABLE(-41),
	JNI_DRM_CRYPTO(-43),
	JNI_DRM_NETWORK(-44),
	JNI_DRM_XML(-45),
	JNI_DRM_SECURE_STORE(-46),
	JNI_DRM_SECURE_STORE_OPEN(-47),
	JNI_DRM_BAD_KEY(-48),
	JNI_DRM_HTTP(-49),
	JNI_DRM_LICENSE(-50),
	JNI_DRM_BLACKOUT(-51),
	JNI_DRM_OFFLINE_MODE_ERROR(-52),
	JNI_DRM_API_USAGE_EXPIRED(-53),
	JNI_DRM_DEVICE_NOT_TIED(-54),
	JNI_DRM_RAD_PARSE_FAILED(-55),
	JNI_DRM_OS_NOT_SUPPORTED(-56),
	JNI_DRM_APPLICATION_IDENTIFIER_NOT_VALIDATED(-57),
	JNI_DRM_PLATFORM_NOT_SUPPORTED(-58),

	/**
	 * Codes in this range sit far outside the -1 to -58 block but are matched the same way, by
	 * exact value.
	 */
	JNI_DAAND_MEDIA_PARSE_ERROR(-500005),
	JNI_DAAND_IO_HTTP_NOT_FOUND(-500006);

	/**
	 * Compared against the widened argument in toDrmError; the codes must stay unique, because the
	 * scan returns on the first constant whose value matches.
	 */
	public long value;

	private NativeErrorCode(long value) {
		this.value = value;
	}

	/**
	 * Widens the int to long so it can be compared with value, then walks values() in declaration
	 * order. For example -27 matches JNI_DRM_FILE_CLOSE and yields IO_ERROR.
	 */
	public static DRMError toDrmError(int errorCode) {
		final long ec = (long)errorCode;
		for (NativeErrorCode nec : values()) {
			if (nec.value == ec) {
				switch (nec) {
					case JNI_DRM_SUCCESS:
						return DRMError.SUCCESS;
					case JNI_DRM_FILE_OPEN:
					case JNI_DRM_FILE_CLOSE:
					case JNI_DRM_FILE_READ:
					case JNI_DRM_FILE_SEEK:
					case JNI_DRM_FILE_WRITE:
					case JNI_DRM_FILE_EOF:
					case JNI_DRM_FILE_GETSIZE:
						return DRMError.IO_ERROR;
					case JNI_DRM_NETWORK:
						return DRMError.IO_NETWORK_ERROR;
					case JNI_DRM_HTTP:
						return DRMError.IO_HTTP_ERROR;
					case JNI_DRM_NO_RIGHTS:
					case JNI_DRM_RIGHTS_IN_FUTURE:
					case JNI_DRM_RIGHTS_EXPIRED:
						return DRMError.NO_RIGHTS;
					case JNI_DRM_UNTRUSTED_CLOCK:
						return DRMError.UNTRUSTED_TIME;
					case JNI_DRM_POLICY_CHECK_FAILED:
						return DRMError.POLICY_CHECK_FAILURE;
					case JNI_DRM_OFFLINE_MODE_ERROR:
						return DRMError.IO_HTTP_OFFLINE_MODE_ERROR;
					case JNI_DRM_CONSISTENCY_CHECK_FAILED:
						return DRMError.PLAYER_VERIFICATION_FAILED;
					case JNI_DRM_NOT_SUPPORTED:
						return DRMError.NOT_SUPPORTED;
					case JNI_DRM_API_USAGE_EXPIRED:
						return DRMError.API_USAGE_EXPIRED;
					// Crypto failures share DRM_DATABASE_KEY_MISMATCH with
					// JNI_DRM_DATABASE_KEY_MISMATCH further down.
					case JNI_DRM_CRYPTO:
						return DRMError.DRM_DATABASE_KEY_MISMATCH;
					case JNI_DRM_NOT_FOUND:
						return DRMError.RAD_PAYLOAD_NOT_FOUND;
					case JNI_DRM_DEVICE_NOT_TIED:
						return DRMError.DEVICE_NOT_TIED;
					case JNI_DRM_RAD_PARSE_FAILED:
						return DRMError.RAD_PARSE_ERROR;
					case JNI_DAAND_MEDIA_PARSE_ERROR:
						return DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR;
					case JNI_DAAND_IO_HTTP_NOT_FOUND:
						return DRMError.IO_HTTP_ERROR_NOT_FOUND;
					case JNI_DRM_DATABASE_KEY_MISMATCH:
						return DRMError.DRM_DATABASE_KEY_MISMATCH;
					case JNI_DRM_APPLICATION_IDENTIFIER_NOT_VALIDATED:
						return DRMError.VALIDATION_APPLICATION_ID_NOT_VALIDATED;
					case JNI_DRM_OS_NOT_SUPPORTED:
						return DRMError.OS_NOT_SUPPORTED;
					case JNI_DRM_PLATFORM_NOT_SUPPORTED:
						return DRMError.PLATFORM_NOT_SUPPORTED;
					// Every recognised code without its own case lands here, for example -1
					// (JNI_DRM_FAILURE), -2 (JNI_DRM_EOF) and -33 (JNI_DRM_BUFFER_TOO_SMALL).
					default:
						return DRMError.GENERAL_DRM_ERROR;
				}
			}
		}
		// Reached only when no constant has this value; for instance an input of 5 reports
		// "Unrecognised native error code: 5".
		throw new IllegalArgumentException("Unrecognised native error code: " + ec);
	}
}
