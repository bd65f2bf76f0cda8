/*
 * Package-private class with no members, so it holds no state and runs nothing.
 */
package com.zt.paymodule.coupon;

class CouponUtils {
}
