// Stand-in for @react-native-community/viewpager.
package com.reactnativecommunity.viewpager; public class RNCViewPagerPackage implements com.facebook.react.ReactPackage {}
