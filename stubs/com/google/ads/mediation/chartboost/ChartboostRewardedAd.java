// Stand-in for the AdMob Chartboost mediation adapter (not served): plain stand-in, no network.
package com.google.ads.mediation.chartboost;

public class ChartboostRewardedAd {}
