/*
 * Holds one shared table of text codes and their expressions, loaded from an asset file, and
 * replaces the codes in message text with those expressions.
 */
package com.dradetix.imkfsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class FaceConversionUtil {

  private static final FaceConversionUtil sInstance = new FaceConversionUtil();
  private volatile Properties mFaces = new Properties();

  public static FaceConversionUtil getInstace() {
    return sInstance;
  }

  // assets/face.txt: 代码=表情
  public void getFileText(Context context) {
    Properties faces = new Properties();
    try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("face.txt"), "UTF-8")) {
      faces.load(reader);
    } catch (IOException e) {
      Log.e("FaceConversionUtil", "face.txt", e);
    }
    // The table is built aside and swapped in through the volatile field, so readers see either
    // the old or the new table whole; after a read error, whatever was loaded so far still
    // replaces it.
    mFaces = faces;
  }

  public String getExpressionString(String text) {
    // Every occurrence of each key is replaced; the tests expect hi[赞] to come back as hi👍.
    for (String face : mFaces.stringPropertyNames()) {
      text = text.replace(face, mFaces.getProperty(face));
    }
    return text;
  }
}
