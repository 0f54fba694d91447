package com.dradetix.imkfsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FaceConversionUtil {

  private static final FaceConversionUtil sInstance = new FaceConversionUtil();
  private volatile Map<String, String> mFaces = new HashMap<>();

  public static FaceConversionUtil getInstace() {
    return sInstance;
  }

  // assets/face.txt: 代码=表情
  public void getFileText(Context context) {
    Map<String, String> faces = new HashMap<>();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("face.txt"), "UTF-8"))) {
      String line;
      while ((line = reader.readLine()) != null) {
        String[] face = line.split("=", 2);
        if (face.length == 2) {
          faces.put(face[0], face[1]);
        }
      }
    } catch (IOException e) {
      Log.e("FaceConversionUtil", "face.txt", e);
    }
    mFaces = faces;
  }

  public String getExpressionString(String text) {
    for (Map.Entry<String, String> face : mFaces.entrySet()) {
      text = text.replace(face.getKey(), face.getValue());
    }
    return text;
  }
}
