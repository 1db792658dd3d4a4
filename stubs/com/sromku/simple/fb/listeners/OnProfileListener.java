// Stand-in for the Facebook helper's callback with the player's profile.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public interface OnProfileListener extends OnActionListener<Profile> {
}
