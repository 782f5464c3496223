/*
 * Value holder for one server endpoint: an IP, port, description and optional domain, with
 * getServer building an http URL from either the domain or the IP and port. Every constructor
 * appends the new instance to a shared static Vector, so the predefined constants and any instance
 * built later all gather there, under Vector's synchronized methods. ChangeServerUtil writes the
 * IP, port and domain of one of these into its properties file.
 */
package com.ixnotia.utils;

import java.util.Vector;

public class ServerContainer {

    /**
     * Declared before the constants so that it is already set when their constructors add to it;
     * placed after them, the constructors would find it null.
     */
    private static Vector<ServerContainer> SERVERS = new Vector<ServerContainer>();


    public static final ServerContainer IXNOTIA_VIDEO_SERVER = new ServerContainer("203.0.113.1", "55060","甲公司音视频服务器");
    public static final ServerContainer YIJU_VIDEO_SERVER = new ServerContainer("203.0.113.2","55060","乙公司音视频服务器");

    public static final ServerContainer IXNOTIA_APP_SERVER  = new ServerContainer("203.0.113.3","8099","甲公司应用服务器");
    public static final ServerContainer IXNOTIA_HUAWEI_APP_SERVER = new ServerContainer("203.0.113.4","8099","甲公司测试服务器");

    public static final ServerContainer YIJU_APP_SERVER = new ServerContainer("203.0.113.5","8099","乙公司应用服务器");

    public static final ServerContainer ZY_APP_SERVER = new ServerContainer("203.0.113.6","8099","丙公司应用服务器");

    public static final ServerContainer SMART_TALK_APP_SERVER = new ServerContainer("203.0.113.7","8099","丁公司应用服务器");

    public static final ServerContainer CHONGQING_JINKE_APP_SERVER = new ServerContainer("203.0.113.8","8099","戊公司应用服务器");

    private final String serverIp;

    private final String serverPort;

    private final String serverDes;

    private final String serverDomain;

    public ServerContainer(String serverIp, String serverPort, String serverDes) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.serverDes = serverDes;
        // An empty domain rather than null lets getServer's isEmpty check and the properties
        // writer both accept IP-built instances.
        serverDomain = "";
        SERVERS.addElement(this);
    }

    public ServerContainer(String serverDomain,String serverDes) {
        // Domain-built instances keep an empty IP and port, so ChangeServerUtil stores empty
        // strings for those keys.
        serverIp = "";
        serverPort = "";
        this.serverDes = serverDes;
        this.serverDomain = serverDomain;
        SERVERS.addElement(this);
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getServer(){
        // A server built from a domain has an empty IP and port, so its URL uses the domain.
        return serverDomain.isEmpty() ? "http://"+serverIp+":"+serverPort : "http://"+serverDomain;
    }

    public String getServerDomain() {
        return serverDomain;
    }

    @Override
    public String toString() {
        // The domain is not included in this text.
        return "ServerContainer{" +
                "serverIp='" + serverIp + '\'' +
                ", serverPort='" + serverPort + '\'' +
                ", serverDes='" + serverDes + '\'' +
                '}';
    }
}
