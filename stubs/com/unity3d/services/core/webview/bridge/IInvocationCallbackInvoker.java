// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
