/*
 * Holds one CDN host-name suffix in a public static array.
 */
package net.ixlefen;

public class CdnDomains {
    // 百度云CDN域名
    public static final String[] CDN_SUFFIXES = new String[]{
            ".cdn.bcebos.com"
    };
}
