// Stand-in for @react-native-community/netinfo.
package com.reactnativecommunity.netinfo; public class NetInfoPackage implements com.facebook.react.ReactPackage {}
