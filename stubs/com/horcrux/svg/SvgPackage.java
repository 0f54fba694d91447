// Stand-in for react-native-svg.
package com.horcrux.svg; public class SvgPackage implements com.facebook.react.ReactPackage {}
