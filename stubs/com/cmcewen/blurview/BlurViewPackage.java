// Stand-in for react-native-blur.
package com.cmcewen.blurview; public class BlurViewPackage implements com.facebook.react.ReactPackage {}
