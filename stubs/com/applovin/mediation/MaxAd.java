// Stand-in for AppLovin MAX's ad: an ad that filled.
package com.applovin.mediation;

public interface MaxAd {
}
