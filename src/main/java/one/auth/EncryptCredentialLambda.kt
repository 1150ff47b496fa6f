/*
 * Binds an encryptor, a credential and a key pair so that encryption can run later as a suspend
 * call with no arguments.
 */
package one.auth

import r10.one.auth.internal.Ed25519KeyPair

internal class EncryptCredentialLambda(
    private val encryptor: CredentialEncryptor,
    private val credential: LegacyCredential,
    private val keyPair: Ed25519KeyPair
) {
    suspend operator fun invoke() = encryptor.encryptCredential(credential, keyPair)
}
