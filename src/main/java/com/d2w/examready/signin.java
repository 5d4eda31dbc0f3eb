/*
 * Signs a user in, either with a one-time SMS code sent to an Indian number or anonymously. It
 * then saves the name and number in default shared preferences and opens the category screen. The
 * send button checks the input and calls sendVerificationCode. mCallBack receives the verification
 * id, and the verify button or automatic retrieval pairs that id with a code in a credential for
 * signInWithCredential. A user who is already signed in goes straight to MainActivity. The click
 * handlers write userName and phone, and the sign-in callbacks read them later, so they hold
 * whatever was typed at the last click.
 */
package com.d2w.examready;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.concurrent.TimeUnit;

public class signin extends AppCompatActivity {

    private EditText  edtOTP, edtPhone;
    private Button  verifyOTPBtn, generateOTPBtn,anonymousBtn;
    private EditText edtName;
    ProgressBar pbar;
    TextView khel;
    private FirebaseAuth mAuth;
    /**
     * Holds the number exactly as typed, without the country prefix; this bare value is what goes
     * to the database and preferences.
     */
    String phone;


    /**
     * Holds the typed name with one space appended, so the length checks below need at least two
     * typed characters.
     */
    String userName;
    /**
     * Set by onCodeSent; verifyCode pairs codes with it, and the verify button will not proceed
     * while it is null.
     */
    private String verificationId;
    AppOpenManager appOpenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);


        edtName=findViewById(R.id.user);
        khel=findViewById(R.id.khel);
        mAuth = FirebaseAuth.getInstance();

        edtOTP = findViewById(R.id.ed2);
        edtPhone = findViewById(R.id.ed);
        pbar = findViewById(R.id.pbar);
        verifyOTPBtn = findViewById(R.id.vf);
        generateOTPBtn = findViewById(R.id.lg);
        anonymousBtn=findViewById(R.id.unan);
        generateOTPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The appended space shifts the threshold: "A" becomes "A " with length 2 and is
                // rejected, while "Al" becomes "Al " with length 3 and passes.
                userName = edtName.getText().toString()+" ";
                if (userName.length() < 3) {
                    Toast.makeText(signin.this, "Please enter a valid Name.", Toast.LENGTH_SHORT).show();
                } else {
                    phone= edtPhone.getText().toString();
                    if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                        Toast.makeText(signin.this, "Please enter a valid phone number.", Toast.LENGTH_SHORT).show();
                    } else {
                        // This local shadows the field, so only the verification request gets the
                        // "+91" prefix while the field keeps the bare number.
                        String phone = "+91" + edtPhone.getText().toString();
                        sendVerificationCode(phone);
                        // Swaps the number entry for the code entry; onVerificationFailed swaps
                        // them back.
                        verifyOTPBtn.setVisibility(View.VISIBLE);
                        generateOTPBtn.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        edtOTP.setVisibility(View.VISIBLE);
                    }
                }
            }


        });



        verifyOTPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = edtName.getText().toString()+" ";
                if (userName.length() < 3) {
                    Toast.makeText(signin.this, "Please enter a valid Name.", Toast.LENGTH_SHORT).show();
                } else {

                if (TextUtils.isEmpty(edtOTP.getText().toString())) {
                    Toast.makeText(signin.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else if (verificationId == null) {
                    // The code has not been sent yet, so there is nothing to pair it with.
                    Toast.makeText(signin.this, "Please wait for the OTP", Toast.LENGTH_SHORT).show();
                } else {
                    verifyCode(edtOTP.getText().toString());
                }
            }}
        });
        // The app-open ad manager is created only after the ads SDK reports that initialization is
        // complete.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                        // Start loading ads here...

                        appOpenManager= new AppOpenManager(getApplication());

                    }
                });


            // An existing session skips the form; otherwise the inputs are revealed and the
            // progress bar hidden, so the form appears only after this check.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // User is already signed in
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }else{
                    edtPhone.setVisibility(View.VISIBLE);
                    edtName.setVisibility(View.VISIBLE);
                    generateOTPBtn.setVisibility(View.VISIBLE);
                    pbar.setVisibility(View.GONE);

            }

    }
    /**
     * Created along with the activity, so its callbacks can reach the views and set
     * verificationId.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            // verifyCode pairs any code entered later with this id.
            verificationId = s;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // On auto-retrieval the code is put in the OTP field and verified at once. A
            // credential with no SMS code (instant verification) is signed in with as it is.
            final String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                edtOTP.setText(code);
                verifyCode(code);
            } else {
                signInWithCredential(phoneAuthCredential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Failure shows the message and brings back the number field and the send button.
            Toast.makeText(signin.this, e.getMessage(), Toast.LENGTH_LONG).show();
            verifyOTPBtn.setVisibility(View.GONE);
            edtOTP.setVisibility(View.GONE);
            edtPhone.setVisibility(View.VISIBLE);
            generateOTPBtn.setVisibility(View.VISIBLE);
        }
    };

    private void signInWithCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            //signed in a user;
                            FirebaseDatabase database = FirebaseDatabase.getInstance("https://example-project-default-rtdb.asia-southeast1.firebasedatabase.app/");
                            DatabaseReference myRef = database.getReference();
                            String uid=FirebaseAuth.getInstance().getCurrentUser().getUid();
                            // Records the bare number under Exusers, keyed by the uid of the user
                            // who just signed in.
                            myRef.child("Exusers").child(uid).child("phone").setValue(phone);

                            // Stores name and number in one string split by "@@@"; with name
                            // "Ravi" and number "12345" the value is "Ravi @@@12345", because
                            // userName carries its trailing space.
                            PreferenceManager.getDefaultSharedPreferences(signin.this)
                                    .edit()
                                    .putString("ph", userName+"@@@"+phone)
                                 .apply();
                            Intent intent = new Intent(signin.this, category.class);

                            startActivity(intent);
                            finish();

                        } else {
                            // Shows the failure reason and leaves the code field visible, so
                            // another code can be entered.
                            Toast.makeText(signin.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();

                        }

                    }
                });
    }

    /**
     * Asks Firebase to send the code; results arrive on mCallBack, which is bound to this
     * activity, and the request times out after 60 seconds.
     */
    private void sendVerificationCode(String number) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(number)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(mCallBack)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);

    }

    /**
     * Uses the id saved by onCodeSent; the verify button checks that it is set before calling
     * here.
     */
    private void verifyCode(String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }
    /**
     * Clears the Firebase session and closes this screen without opening another.
     */
    public void signout(View view){
        FirebaseAuth.getInstance().signOut();

        finish();


    }
    /**
     * Anonymous path: it needs no phone number and skips the code exchange, though any typed name
     * and number are still read for storage.
     */
    public void unan(View view){
        userName = edtName.getText().toString()+" ";
        phone= edtPhone.getText().toString();

        // Every input is hidden while the progress bar shows that the anonymous request is
        // running.
        edtName.setVisibility(View.GONE);
        edtOTP.setVisibility(View.GONE);
        edtPhone.setVisibility(View.GONE);
        generateOTPBtn.setVisibility(View.GONE);
        verifyOTPBtn.setVisibility(View.GONE);
       anonymousBtn.setVisibility(View.GONE);
        pbar.setVisibility(View.VISIBLE);

    mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            mAuth.getCurrentUser();

                                // An empty name gives " " with length 1 and becomes "Guest"; a
                                // one-letter name such as "A " is replaced the same way.
                                if (userName.length() < 3) {
                                    userName = "Guest";
                                }


                            // Uses the same "@@@" layout as the phone path but adds a space after
                            // the number; with no name and no number the value is "Guest@@@ ".
                            PreferenceManager.getDefaultSharedPreferences(signin.this)
                                    .edit()
                                    .putString("ph", userName + "@@@" +  phone+" ")
                                    .apply();
                            Intent intent = new Intent(signin.this, category.class);
                            startActivity(intent);
                            finish();

                        } else {
                            // If sign in fails, display a message to the user.
                            edtName.setVisibility(View.VISIBLE);
                            // Restores the name, number, send and anonymous controls for another
                            // try; the code field and verify button stay hidden.
                            edtPhone.setVisibility(View.VISIBLE);
                            generateOTPBtn.setVisibility(View.VISIBLE);
                            anonymousBtn.setVisibility(View.VISIBLE);
                            pbar.setVisibility(View.GONE);

                            Toast.makeText(signin.this, "Authentication failed.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    }
