// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.common.bean;

public enum AdsFormat { BANNER, NATIVE, APP_OPEN, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL }
