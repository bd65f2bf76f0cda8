/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zt.paymodule.adapter;

class UnusedAdapterStub {
}
