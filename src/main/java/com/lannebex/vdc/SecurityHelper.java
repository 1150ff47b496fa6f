/*
 * Builds a PKCS#10 certificate signing request for a freshly generated RSA key pair and returns it
 * as JSON. The pair comes from RSAKeyGenUtils, and the request is signed with SHA256withRSA over a
 * fixed subject, then PEM-encoded. Both keys are saved as base64 in the store file under pubKey
 * and privKey. Only when every step succeeds does the returned object get deviceId and csr; each
 * early return hands back an empty JSONObject.
 */
package com.lannebex.vdc;

import android.util.Log;

import java.io.StringWriter;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.security.auth.x500.X500Principal;

import org.json.JSONObject;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.io.pem.PemObject;

class SecurityHelper {

    private static final String TAG = SecurityHelper.class.getSimpleName();
    /**
     * Subject name template with seven placeholders, filled in order C, ST, L, O, OU, CN,
     * EMAILADDRESS by the String.format call below.
     */
    private static final String CN_PATTERN = "C=%s, ST=%s, L=%s, O=%s, OU=%s, CN=%s, EMAILADDRESS=%s";

    public SecurityHelper()
    {

    }

    /**
     * keySize must be OneK or TwoK; anything else makes KeyGenration return null, and the method
     * returns an empty object.
     */
    public JSONObject GetCSRJsonObject(RSAKeyGenUtils.KeySize keySize, String uniqueId)
    {
        JSONObject Root = new JSONObject();

        try {

            String CN = String.format(CN_PATTERN, "US", "CA", "Sample City", "Example Corp", "ViewRight Web", "web_android", "csr.example");

            String base64PrivKey = "";
            String base64PubKey = "";
            KeyPair keyPair = RSAKeyGenUtils.KeyGenration(keySize);

            if (keyPair == null) {
                Log.d(TAG, "Invalid Key Generated, keyPair is null");
                return Root;
            }

            PrivateKey privateKey = keyPair.getPrivate();
            PublicKey publicKey = keyPair.getPublic();

            if ((privateKey == null) || (publicKey == null)) {
                Log.d(TAG, "Invalid value of privateKey or publicKey is null");
                return Root;
            }

            X500Principal subject = new X500Principal(CN);
            // Signing with the private key lets the receiver check that the requester holds the
            // key matching the public key embedded in the request.
            ContentSigner signGen = new JcaContentSignerBuilder(GetSignatureAlgo()).build(privateKey);
            if (signGen == null)
            {
                Log.d(TAG, "Invalid value of subject or signGen is null");
                return Root;
            }

            // The subject and public key go into the request body; build then signs that body with
            // signGen.
            PKCS10CertificationRequestBuilder cbuilder = new JcaPKCS10CertificationRequestBuilder(subject, publicKey);

            PKCS10CertificationRequest csr = cbuilder.build(signGen);

            if (csr == null)
            {
                Log.d(TAG, "Invalid value of builder or csr is null");
                return Root;
            }

            // Fresh builders are needed because ConvertToPEM and KeyPairObjToBase64 write into the
            // builders they are given.
            StringBuilder csrRequest = new StringBuilder();
            StringBuilder base64PrivKeyStrBuild = new StringBuilder();
            StringBuilder base64PubKeyStrBuild = new StringBuilder();

            // Convert the CSR into PEM format
            if (!ConvertToPEM("CERTIFICATE REQUEST" , csr.getEncoded(), csrRequest))
            {
                Log.d(TAG, "Failed to Convert CSR Request into PEM Format");
                return Root;
            }
            // need to process keypair to get base64 public and private key and store it locally
            if (RSAKeyGenUtils.KeyPairObjToBase64(keyPair, base64PubKeyStrBuild, base64PrivKeyStrBuild) == RSAErrorCode.OK)
            {
                base64PrivKey = base64PrivKeyStrBuild.toString();
                base64PubKey = base64PubKeyStrBuild.toString();
            }
            else
            {
                Log.e(TAG, "Failed to convert keypair to base64 public key and private key");
                return Root;
            }

            // Keys are written only after the CSR has been built and PEM-encoded, so a failed CSR
            // leaves the store untouched.
            StoreFile storeFile = new StoreFile(MonitorAgent.storeFilePath);            // create storage instance
            StoreFile.StoreFileErrorCode status = storeFile.writeField("pubKey", base64PubKey);   // write public key
            if (status != StoreFile.StoreFileErrorCode.Success) {
                Log.d(TAG, "Failed to write public key on storage");
                return Root;
            }
            status = storeFile.writeField("privKey", base64PrivKey);    // write private key
            if (status != StoreFile.StoreFileErrorCode.Success) {
                Log.d(TAG, "Failed to write private key on storage");
                return Root;
            }

            // Because deviceId and csr are added last, a caller can test for csr to tell success
            // from failure.
            Root.put("deviceId", uniqueId);
            Root.put("csr", csrRequest.toString());

        }  catch (Exception e) {
            // Any exception ends the build; Root is returned with whatever it held, normally
            // nothing.
            Log.d(TAG, "Failed to Create CSR error = " + e.getMessage());
        }

        return Root;
    }

    /**
     * Wraps the bytes in a PEM block labelled with desc; for example "CERTIFICATE REQUEST" gives
     * BEGIN and END CERTIFICATE REQUEST lines around the base64 of data. The text is appended to
     * outPemData, and false is returned if an exception occurs.
     */
    private boolean ConvertToPEM(String desc, byte [] data, StringBuilder outPemData)
    {
        boolean bStatus = true;
        try
        {
            PemObject pemobj = new PemObject(desc, data);

            StringWriter str = new StringWriter();
            JcaPEMWriter pemWriter = new JcaPEMWriter(str);
            pemWriter.writeObject(pemobj);
            // Closing flushes the writer's buffer into the StringWriter; reading str before this
            // could miss output.
            pemWriter.close();
            str.close();

            outPemData.append(str.toString());
        }
        catch(Exception e)
        {
            Log.d(TAG, "Failed to Convert " + desc + "into PEM Format error = " + e.getMessage());
            bStatus = false;
        }

        return bStatus;
    }

    private String GetSignatureAlgo()
    {
        // The signature algorithm has to match the RSA key type produced by RSAKeyGenUtils.
        return "SHA256withRSA";
    }
}
