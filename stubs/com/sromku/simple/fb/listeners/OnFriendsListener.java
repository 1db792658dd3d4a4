// Stand-in for the Facebook helper's callback with the friends list.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public interface OnFriendsListener extends OnActionListener<List<Profile>> {
}
