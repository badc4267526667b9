// Stand-in for camera-scan's Analyzer: looks for a result in one camera frame's luminance (Y) plane.
package com.king.camera.scan.analyze;

public interface Analyzer<T> {
    /** luminance: width x height bytes, row by row; returns null when the frame holds nothing. */
    T analyze(byte[] luminance, int width, int height);
}
