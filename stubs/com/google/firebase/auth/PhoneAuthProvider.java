// Stand-in for Firebase Auth's phone verification: issues a random 6-digit code and "sends the SMS" by writing it to the log.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom random = new SecureRandom();
    // Verification id -> the code sent for it.
    private static final Map<String, String> issuedCodes = new HashMap<>();

    /**
     * Only onCodeSent or onVerificationFailed is ever called here; Firebase can also call
     * onVerificationCompleted after instant verification or automatic SMS retrieval.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final String number = options.phoneNumber;
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        new Handler(Looper.getMainLooper()).post(() -> {
            // The number check here is only a plus sign and 8 to 15 digits; Firebase checks the
            // number on its server.
            if (number == null || !number.matches("\\+[0-9]{8,15}")) {
                callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect."));
                return;
            }
            String verificationId = UUID.randomUUID().toString();
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (issuedCodes) {
                issuedCodes.put(verificationId, code);
            }
            Log.i("FirebaseAuthStandIn", "SMS to " + number + ": your verification code is " + code);
            callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null) {
            throw new IllegalArgumentException("A credential needs the verification id of a sent code.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static boolean isIssued(PhoneAuthCredential credential) {
        synchronized (issuedCodes) {
            String code = issuedCodes.get(credential.verificationId);
            return code != null && code.equals(credential.getSmsCode());
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
