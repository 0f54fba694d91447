// Stand-in for @react-native-community/cameraroll.
package com.reactnativecommunity.cameraroll; public class CameraRollPackage implements com.facebook.react.ReactPackage {}
