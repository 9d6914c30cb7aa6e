/*
 * Finds a device IPv4 address by walking every network interface and its addresses, skipping
 * loopback and IPv6 ones.
 */
package com.zalbezo.ljsl.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpUtils {
    /**
     * The first IPv4 address that is not a loopback one, or "" when there is none.
     */
    public static String getIpAddressString() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first match in enumeration order wins; any exception, or no match at
                    // all, yields "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
