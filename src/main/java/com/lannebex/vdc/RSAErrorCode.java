/*
 * Result codes returned by RSACipherUtils: OK means success, and each other code names the step
 * that failed.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;

/**
 * RSA error codes.
 */

@TargetApi(19)
public enum RSAErrorCode {
    OK,
    KeyGenFailed,
    PubKeyGenFailedFrombase64,
    privKeyGenFailedFrombase64,
    InvalidKeySize,
    RSAInputError,
    EncryptionFailed,
    DecryptionFailed
}
