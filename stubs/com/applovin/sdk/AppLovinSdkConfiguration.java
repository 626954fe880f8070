// Stand-in for AppLovin's SDK configuration: offline there are no settings to carry.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
