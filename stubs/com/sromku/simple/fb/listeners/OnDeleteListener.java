package com.sromku.simple.fb.listeners;

/** Stand-in for the Facebook helper's callback with a deleted app request. */
public interface OnDeleteListener extends OnActionListener<Void> {
}
