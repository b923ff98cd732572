package com.facebook.model;

/** Stand-in for the Facebook SDK 3 GraphUser (not available here). */
public interface GraphUser {
}
