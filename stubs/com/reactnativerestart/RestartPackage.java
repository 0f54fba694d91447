// Stand-in for react-native-restart.
package com.reactnativerestart; public class RestartPackage implements com.facebook.react.ReactPackage {}
