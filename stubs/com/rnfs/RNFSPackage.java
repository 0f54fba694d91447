// Stand-in for react-native-fs.
package com.rnfs; public class RNFSPackage implements com.facebook.react.ReactPackage {}
