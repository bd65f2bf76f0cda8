/*
 * Stand-in for OkGo's CacheMode. Part of the small OkGo replacement over okhttp3; DEFAULT follows HTTP
 * caching, which this replacement leaves to okhttp3 (no cache configured).
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
