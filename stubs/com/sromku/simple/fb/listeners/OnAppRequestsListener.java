// Stand-in for the Facebook helper's callback with the pending app requests.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.AppRequest;

import java.util.List;

public interface OnAppRequestsListener extends OnActionListener<List<AppRequest>> {
}
