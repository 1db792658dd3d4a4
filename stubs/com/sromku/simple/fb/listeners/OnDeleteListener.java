// Stand-in for the Facebook helper's callback with a deleted app request.
package com.sromku.simple.fb.listeners;

public interface OnDeleteListener extends OnActionListener<Void> {
}
