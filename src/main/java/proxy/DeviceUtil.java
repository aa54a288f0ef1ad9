/*
 * Static helpers plus abstract node-writer operations. newProxy wraps an InvocationHandler in a
 * dynamic proxy for one interface. A static ECP command counter, bumped by incrementEcpCount,
 * feeds isEcpThresholdReached, which latches true once the count first hits a positive multiple of
 * interstitialShowClickEcpCommand. getLocalIPAddress2 scans wlan and eth interfaces for an IPv4
 * address, and traverseNodes walks a jsoup subtree depth-first. Subclasses supply the writing,
 * resetting, flushing, closing and child-editing operations.
 */
package proxy;

import hd.a_2;
import hd.f_2;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import android.util.Log;

import app.discovery4.AppLog;

import android.text.TextUtils;

import org.jsoup.nodes.Node;

import org.jsoup.select.NodeVisitor;

public abstract class DeviceUtil {

    /**
     * Divisor for the threshold check; at zero or below, the multiple test is skipped and the
     * check returns false unless already latched.
     */
    public static long interstitialShowClickEcpCommand = 5;
    public static long ecpCommandCount = 0;
    public static long ecpTotalCount = 0;

    public static long pendingEcpCount = 0;

    /**
     * Latch set by isEcpThresholdReached; once true, every later check returns true whatever the
     * count.
     */
    public static boolean ecpThresholdReached = false;

    public static long lastEcpTime = 0;

    public static long ecpRetryCount = 0;

    /**
     * Returns null for a null handler; otherwise the proxy uses this class's loader, implements
     * only cls and is cast to it.
     */
    public static Object newProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(DeviceUtil.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }


    public static void  incrementEcpCount() {
        ecpCommandCount++;
        AppLog.debug("ecpCommandCount " + ecpCommandCount + " interstitialShowClickEcpCommand" + "=" + interstitialShowClickEcpCommand);
    }
    /**
     * ECP命令次数为 interstitialShowClickEcpCommand 的整数倍时返回 true，之后一直返回 true
     */
    public static boolean isEcpThresholdReached() {
        return isEcpThresholdReached(ecpCommandCount);
    }

    /** As isEcpThresholdReached, for an ECP command count of count. */
    public static boolean isEcpThresholdReached(long count) {
        if (ecpThresholdReached) {
            return true;
        }

        // Returns isNth rather than the latch; with a divisor of 5, counts 1 to 4 give false, 5
        // gives true and sets the shared latch, and 6 then also gives true. Any count passed in,
        // not only ecpCommandCount, can set the latch.
        boolean isNth = false;
        if (interstitialShowClickEcpCommand > 0 && count > 0) {
            isNth = count % interstitialShowClickEcpCommand == 0;
            if (isNth) {
                ecpThresholdReached = true;
            }
        }
        return isNth;
    }

    //获取设备的IP地址
    public static String getLocalIPAddress2() {
        // Stays null when no interface matches, when no address qualifies or when enumeration
        // throws.
        String ip = null;

        try {
            // getNetworkInterfaces returns null when the device has no interfaces; the resulting
            // NullPointerException is caught below and null is returned.
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();

            while (networkInterfaceEnumeration.hasMoreElements()) {
                //得到每一个网络接口绑定的所有ip
                NetworkInterface nif = networkInterfaceEnumeration.nextElement();
                String interfaceName = nif.getName();

                // 只取名称以 wlan 或 eth 开头的接口
                if (!TextUtils.isEmpty(interfaceName) && interfaceName.matches("(?i)(wlan|eth).*")) {
                    Enumeration<InetAddress> inetAddressEnumeration = nif.getInetAddresses();
                    while (inetAddressEnumeration.hasMoreElements()) {
                        InetAddress inetAddress = inetAddressEnumeration.nextElement();
                        if (inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress() || !(inetAddress instanceof Inet4Address)) {
                            continue;
                        }

                        ip = inetAddress.getHostAddress();
                        Log.d("DeviceUtil", "ip address=" + ip);
                        // The first qualifying address, in enumeration order, wins; later
                        // interfaces are not examined.
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("DeviceUtil", "getLocalIPAddress() failed", e);
        } catch (NullPointerException e) {
            Log.e("DeviceUtil", "getLocalIPAddress() failed", e);
        }

        return ip;
    }


    // 深度优先遍历：进入节点时调用 head，离开节点时调用 tail
    public static void traverseNodes(NodeVisitor treeVisitor, Node startNode) {
        Node node = startNode;
        // Depth is counted from startNode, which is visited at 0.
        int depth = 0;

        // For a start node A with children B and C, the calls run head A, head B, tail B, head C,
        // tail C, tail A.
        while(node != null) {
            treeVisitor.head(node, depth);
            // With children, moves to the first child one level deeper.
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                ++depth;
            } else {
                // While there is no next sibling, calls tail and moves one level up, but stops at depth 0 so
                // it never climbs above the start node's level.
                while(node.nextSibling() == null) {
                    if (depth <= 0) {
                        break;
                    }

                    treeVisitor.tail(node, depth);
                    node = node.parentNode();
                    --depth;
                }

                // Reached on a node with a next sibling, or after the climb stopped at depth 0;
                // tail runs for that node before moving on.
                treeVisitor.tail(node, depth);
                // Ends the walk once tail has run for the start node, so its own siblings are
                // never visited.
                if (node == startNode) {
                    break;
                }

                // Moves across to the next sibling at the same depth.
                node = node.nextSibling();
            }
        }

    }


    /**
     * writeTo, flush and close declare IOException, while reset and the three edit methods do not.
     */
    public abstract void writeTo(a_2 nodeWriter) throws IOException;

    public abstract void reset();

    public abstract void flush() throws IOException;

    public abstract void close() throws IOException;

    public abstract void replace(f_2 element, f_2 element2);

    public abstract void insert(f_2 element, f_2 element2, f_2 element3);

    public abstract void insertAt(f_2 element, int i, f_2 element2);

}
