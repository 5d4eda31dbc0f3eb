// Stand-in for Firebase Auth (sign-in service: plain stand-in): the signed-in user lasts while the process runs.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Each call here makes a new user with a new uid, while Firebase returns the anonymous user
     * already signed in, if there is one.
     */
    public Task<AuthResult> signInAnonymously() {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            currentUser = new FirebaseUser();
            source.setResult(new AuthResult());
        });
        return source.getTask();
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PhoneAuthProvider.isIssued(credential)) {
                currentUser = new FirebaseUser();
                source.setResult(new AuthResult());
            } else {
                source.setException(new FirebaseException("The verification code is invalid."));
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }
}
