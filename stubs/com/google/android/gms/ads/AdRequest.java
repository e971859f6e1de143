// Stand-in for Google Mobile Ads' AdRequest: the ad service can't be reached here, so a request carries
// nothing; the stand-in loads fill with a blank ad whatever is asked.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
