/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.mapapi.map;

public class Symbol {

    public void setLineSymbol(Color color, int width) {
    }

    public class Color {
        public int red;
        public int green;
        public int blue;
        public int alpha;
    }
}
