/* Stand-in for the Appnext ad service: no network. */
package com.appnext.banners;

public enum BannerSize { BANNER }
