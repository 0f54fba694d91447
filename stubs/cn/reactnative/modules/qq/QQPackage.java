// Stand-in for react-native-qq.
package cn.reactnative.modules.qq; public class QQPackage implements com.facebook.react.ReactPackage {}
