// Stand-in for the sign-in library: the failure of a sign-in step.
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
