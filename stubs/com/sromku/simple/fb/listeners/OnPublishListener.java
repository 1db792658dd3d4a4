// Stand-in for the Facebook helper's callback with a published post's id.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener extends OnActionListener<String> {
}
