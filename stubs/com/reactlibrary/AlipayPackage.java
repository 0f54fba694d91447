// Stand-in for an Alipay RN package.
package com.reactlibrary; public class AlipayPackage implements com.facebook.react.ReactPackage {}
