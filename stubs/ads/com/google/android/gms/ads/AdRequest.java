// Stand-in for the Google Mobile Ads request (not served by any registry). The stand-in AdView
// never fills a request, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
