/*
 * Holds two hard-coded policy texts for testing: local_policy_text with one proxy entry and
 * proxyPolicy with twelve. Each text is built by concatenating newline-terminated lines, so it
 * ends in a newline, and Java's String.split("\n") drops the trailing empty piece, leaving exactly
 * the line count. Every group has the same eleven keys in the same order: displayname, local.port,
 * server ip and port, server.type, dest.app, dest ip, port and type, dest.certtype and
 * ssl_protocol. The single group in local_policy_text matches group 12 of proxyPolicy in every key
 * except server.ip.
 */
package com.kl.saic.constant;

/**
 * Test policies in the form of an HTTP response: a status line, then key=value lines grouped by
 * "reverse.N.", each group led by a "# Proxy APP" comment line. The fields are mutable statics, so
 * any code can replace them. In local_policy_text, all 11 keys use index 1, so a parser grouping
 * keys by index sees one full entry. That makes 13 lines in total: the status line, one
 * comment line and 11 key lines.
 */
public class TestInfo {

    //测试用的本地策略
    public static String local_policy_text = "HTTP/1.1 200 OK\n" +
            "# Proxy APP\n" +
            "reverse.1.displayname=mmKoal\n" +
            "reverse.1.local.port=10826\n" +
            "reverse.1.server.ip=203.0.113.30\n" +
            "reverse.1.server.port=34401\n" +
            "reverse.1.server.type=obverse\n" +
            "reverse.1.dest.app=null\n" +
            "reverse.1.dest.ip=10.0.70.26\n" +
            "reverse.1.dest.port=80\n" +
            "reverse.1.dest.type=HTTP\n" +
            "reverse.1.dest.certtype=SM2\n" +
            "reverse.1.ssl_protocol=TLS\n";

    /**
     * Twelve groups, numbered 1 to 12 in order, each made of a "# Proxy APP" line and eleven key
     * lines, so the text has 1 + 12 × 12 = 145 lines. Groups 8, 9 and 11 use server.port 34402 and
     * the rest use 34401, and only groups 8 and 11 set dest.type to TCP. In groups 1 to 9,
     * dest.port equals local.port, for example 9092 and 9092 in group 1. Groups 10, 11 and 12 map
     * local ports 10886, 10826 and 10826 to 8082, 22 and 80.
     */
    public static String proxyPolicy = "HTTP/1.1 200 OK\n" +
            "# Proxy APP\n" +
            "reverse.1.displayname=web???\n" +
            "reverse.1.local.port=9092\n" +
            "reverse.1.server.ip=203.0.113.30\n" +
            "reverse.1.server.port=34401\n" +
            "reverse.1.server.type=obverse\n" +
            "reverse.1.dest.app=null\n" +
            "reverse.1.dest.ip=10.88.80.128\n" +
            "reverse.1.dest.port=9092\n" +
            "reverse.1.dest.type=HTTP\n" +
            "reverse.1.dest.certtype=SM2\n" +
            "reverse.1.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.2.displayname=web????\n" +
            "reverse.2.local.port=9192\n" +
            "reverse.2.server.ip=203.0.113.30\n" +
            "reverse.2.server.port=34401\n" +
            "reverse.2.server.type=obverse\n" +
            "reverse.2.dest.app=null\n" +
            "reverse.2.dest.ip=10.88.80.128\n" +
            "reverse.2.dest.port=9192\n" +
            "reverse.2.dest.type=HTTP\n" +
            "reverse.2.dest.certtype=SM2\n" +
            "reverse.2.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.3.displayname=??????\n" +
            "reverse.3.local.port=10081\n" +
            "reverse.3.server.ip=203.0.113.30\n" +
            "reverse.3.server.port=34401\n" +
            "reverse.3.server.type=obverse\n" +
            "reverse.3.dest.app=null\n" +
            "reverse.3.dest.ip=10.88.80.128\n" +
            "reverse.3.dest.port=10081\n" +
            "reverse.3.dest.type=HTTP\n" +
            "reverse.3.dest.certtype=SM2\n" +
            "reverse.3.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.4.displayname=????\n" +
            "reverse.4.local.port=10080\n" +
            "reverse.4.server.ip=203.0.113.30\n" +
            "reverse.4.server.port=34401\n" +
            "reverse.4.server.type=obverse\n" +
            "reverse.4.dest.app=null\n" +
            "reverse.4.dest.ip=10.88.80.128\n" +
            "reverse.4.dest.port=10080\n" +
            "reverse.4.dest.type=HTTP\n" +
            "reverse.4.dest.certtype=SM2\n" +
            "reverse.4.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.5.displayname=????API\n" +
            "reverse.5.local.port=10582\n" +
            "reverse.5.server.ip=203.0.113.30\n" +
            "reverse.5.server.port=34401\n" +
            "reverse.5.server.type=obverse\n" +
            "reverse.5.dest.app=null\n" +
            "reverse.5.dest.ip=10.88.80.129\n" +
            "reverse.5.dest.port=10582\n" +
            "reverse.5.dest.type=HTTP\n" +
            "reverse.5.dest.certtype=SM2\n" +
            "reverse.5.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.6.displayname=????????\n" +
            "reverse.6.local.port=10581\n" +
            "reverse.6.server.ip=203.0.113.30\n" +
            "reverse.6.server.port=34401\n" +
            "reverse.6.server.type=obverse\n" +
            "reverse.6.dest.app=null\n" +
            "reverse.6.dest.ip=10.88.80.129\n" +
            "reverse.6.dest.port=10581\n" +
            "reverse.6.dest.type=HTTP\n" +
            "reverse.6.dest.certtype=SM2\n" +
            "reverse.6.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.7.displayname=??\n" +
            "reverse.7.local.port=9876\n" +
            "reverse.7.server.ip=203.0.113.30\n" +
            "reverse.7.server.port=34401\n" +
            "reverse.7.server.type=obverse\n" +
            "reverse.7.dest.app=null\n" +
            "reverse.7.dest.ip=10.88.80.126\n" +
            "reverse.7.dest.port=9876\n" +
            "reverse.7.dest.type=HTTP\n" +
            "reverse.7.dest.certtype=SM2\n" +
            "reverse.7.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.8.displayname=tcp??(IM???)\n" +
            "reverse.8.local.port=10280\n" +
            "reverse.8.server.ip=203.0.113.30\n" +
            "reverse.8.server.port=34402\n" +
            "reverse.8.server.type=obverse\n" +
            "reverse.8.dest.app=null\n" +
            "reverse.8.dest.ip=203.0.113.40\n" +
            "reverse.8.dest.port=10280\n" +
            "reverse.8.dest.type=TCP\n" +
            "reverse.8.dest.certtype=SM2\n" +
            "reverse.8.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.9.displayname=tcp??(IM???)\n" +
            "reverse.9.local.port=10180\n" +
            "reverse.9.server.ip=203.0.113.30\n" +
            "reverse.9.server.port=34402\n" +
            "reverse.9.server.type=obverse\n" +
            "reverse.9.dest.app=null\n" +
            "reverse.9.dest.ip=203.0.113.40\n" +
            "reverse.9.dest.port=10180\n" +
            "reverse.9.dest.type=HTTP\n" +
            "reverse.9.dest.certtype=SM2\n" +
            "reverse.9.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.10.displayname=http??_tomcat\n" +
            "reverse.10.local.port=10886\n" +
            "reverse.10.server.ip=203.0.113.30\n" +
            "reverse.10.server.port=34401\n" +
            "reverse.10.server.type=obverse\n" +
            "reverse.10.dest.app=null\n" +
            "reverse.10.dest.ip=10.88.80.123\n" +
            "reverse.10.dest.port=8082\n" +
            "reverse.10.dest.type=HTTP\n" +
            "reverse.10.dest.certtype=SM2\n" +
            "reverse.10.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.11.displayname=tcp??(ssh)\n" +
            "reverse.11.local.port=10826\n" +
            "reverse.11.server.ip=203.0.113.30\n" +
            "reverse.11.server.port=34402\n" +
            "reverse.11.server.type=obverse\n" +
            "reverse.11.dest.app=null\n" +
            "reverse.11.dest.ip=10.88.80.125\n" +
            "reverse.11.dest.port=22\n" +
            "reverse.11.dest.type=TCP\n" +
            "reverse.11.dest.certtype=SM2\n" +
            "reverse.11.ssl_protocol=TLS\n" +
            "# Proxy APP\n" +
            "reverse.12.displayname=mmKoal\n" +
            "reverse.12.local.port=10826\n" +
            "reverse.12.server.ip=10.0.109.149\n" +
            "reverse.12.server.port=34401\n" +
            "reverse.12.server.type=obverse\n" +
            "reverse.12.dest.app=null\n" +
            "reverse.12.dest.ip=10.0.70.26\n" +
            "reverse.12.dest.port=80\n" +
            "reverse.12.dest.type=HTTP\n" +
            "reverse.12.dest.certtype=SM2\n" +
            "reverse.12.ssl_protocol=TLS\n";
}
