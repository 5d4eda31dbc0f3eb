// Stand-in for Firebase Auth's sign-in result (sign-in service: plain stand-in).
package com.google.firebase.auth;

public class AuthResult {
}
