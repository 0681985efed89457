// Stand-in for the Google User Messaging Platform SDK's ConsentForm: only its dismissal
// listener, which UserMessagingPlatform.loadAndShowConsentFormIfRequired calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
