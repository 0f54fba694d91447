// Stand-in for react-native-system-setting.
package com.ninty.system.setting; public class SystemSettingPackage implements com.facebook.react.ReactPackage {}
