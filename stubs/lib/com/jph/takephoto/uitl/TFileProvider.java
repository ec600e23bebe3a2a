// Stand-in for TakePhoto 4.0.3 TFileProvider: the FileProvider that hands the camera a content Uri for its output file.
package com.jph.takephoto.uitl;

import android.support.v4.content.FileProvider;

public class TFileProvider extends FileProvider {
}
