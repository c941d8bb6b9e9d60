// Stand-in for the sign-in library: the sign-in service refused the player's credentials.
package com.mojang.authlib.exceptions;

public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String message) {
        super(message);
    }
}
