package com.facebook;

/** Stand-in for the Facebook SDK 3 Response (not available here). */
public class Response {
}
