// Stand-in for the Play services API client: only its connection callbacks type.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface GoogleApiClient {

	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}
}
