package com.facebook;

/** Stand-in for the Facebook SDK 3 exception of the same name (not available here). */
public class FacebookException extends RuntimeException {
}
