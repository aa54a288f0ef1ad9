// Stand-in for the Bigo Ads SDK (not served): plain stand-in, no network.
package sg.bigo.ads;

public enum ConsentOptions { GDPR, CCPA, LGPD, COPPA }
