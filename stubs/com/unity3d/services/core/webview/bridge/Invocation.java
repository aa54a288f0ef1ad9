// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.services.core.webview.bridge;

public class Invocation {}
