// Stand-in for the AppsFlyer ad-revenue SDK's MediationNetwork.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}
