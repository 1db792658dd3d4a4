package com.sromku.simple.fb.listeners;

/** Stand-in for the Facebook helper's callback with a published post's id. */
public interface OnPublishListener extends OnActionListener<String> {
}
