// Stand-in for @react-native-community/art.
package com.reactnativecommunity.art; public class ARTPackage implements com.facebook.react.ReactPackage {}
