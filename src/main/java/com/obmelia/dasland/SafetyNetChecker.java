/*
 * Runs one SafetyNet attestation request synchronously on top of the asynchronous Play Services
 * task API. The constructor refuses to finish unless Play Services reports SUCCESS, so an existing
 * instance means availability was confirmed. attest2 makes a nonce, sends it with the API key, and
 * blocks on a one-count latch until AttestationListener's onComplete releases it. The listener
 * checks the JWS and the native verdict, then records either a status or an error, which attest2
 * returns or rethrows.
 */
package com.obmelia.dasland;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * SafetyNetChecker class.
 */
final class SafetyNetChecker {
    private Context context;

    public SafetyNetChecker(Context aContext) throws ServicesUnavailableException {
        // -1 is reported as the error code when the availability query itself throws.
        int result = -1;

        try{
            result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(aContext);
        }
        catch (Exception e){
            throw new ServicesUnavailableException(result);
        }

        if (result != ConnectionResult.SUCCESS) {
            throw new ServicesUnavailableException(result);
        }
        this.context = aContext;
    }

    /**
     * Performs the Attestation API request and returns the attestation status.
     *
     * @throws Exception If there is a issue during the request
     */
    public final SecureDeviceResult2.AttestationStatus attest2(String apiKey) throws Exception {
        // The same nonce is sent with the request and handed to the listener, which requires the
        // signed payload to echo it back.
        final byte[] nonce = SafetyNetAttestResult.generateNonce();
        AtomicReference<SecureDeviceResult2.AttestationStatus> attestationResult = new AtomicReference<>(SecureDeviceResult2.AttestationStatus.UNKNOWN);

        final CountDownLatch latch = new CountDownLatch(1);

        AttestationListener listener = new AttestationListener(latch, nonce);
        SafetyNetClient client = SafetyNet.getClient(context);
        // Send the attestation request
        Task<SafetyNetApi.AttestationResponse> task = client.attest(nonce, apiKey);
        task.addOnCompleteListener(listener);

        // wait for the request result
        do {
            try {
                latch.await();
            }
            catch (InterruptedException e) {
                // ignore
            }
        }
        while (latch.getCount() > 0);

        // Ensure the request is a success
        if (listener.error != null) {
            // The listener's error, either the task's own exception or one raised during
            // verification, is rethrown as is.
            throw listener.error;
        }

        attestationResult.set(listener.status);

        return attestationResult.get();
    }

    /**
     * A non-static inner class, so it is created through a SafetyNetChecker instance. errorCode
     * holds the availability result, or -1.
     */
    public final class ServicesUnavailableException extends DaslandException {
        private final int errorCode;

        public ServicesUnavailableException(int errorCode) {
            super("Google Play Services not available: " + errorCode);
            this.errorCode = errorCode;
        }
    }

    public final class AttestationListener implements OnCompleteListener<SafetyNetApi.AttestationResponse> {
        public SecureDeviceResult2.AttestationStatus status;
        public Exception error;
        private CountDownLatch latch;
        private byte[] nonce;

        public AttestationListener(CountDownLatch aLatch, byte[] aNonce) {
            latch = aLatch;
            nonce = aNonce;
        }

        @Override
        public final void onComplete(Task<SafetyNetApi.AttestationResponse> task) {
            if (task.isSuccessful()) {
                try {
                    SafetyNetApi.AttestationResponse result = task.getResult();
                    String jwsResult = result.getJwsResult();
                    byte[] safetyNetNonce = nonce;
                    SafetyNetAttestResult safetyNetAttestResult = new SafetyNetAttestResult();
                    JwsVerifier verifier = new JwsVerifier();
                    verifier.setExpectedNonce(safetyNetNonce);
                    boolean jwsVerif = verifier.verify(jwsResult);
                    // SECURE needs the Java JWS check (chain, signature, nonce, ctsProfileMatch)
                    // and the native verdict to both pass; a false from verify skips the native
                    // call.
                    boolean attestResult = jwsVerif && safetyNetAttestResult.parseAttestResult(jwsResult);
                    status = (jwsVerif && attestResult) ? SecureDeviceResult2.AttestationStatus.SECURE : SecureDeviceResult2.AttestationStatus.INSECURE;
                } catch (Exception e) {
                    error = e;
                }
            } else {
                error = task.getException();
            }
            latch.countDown();
        }
    }
}
