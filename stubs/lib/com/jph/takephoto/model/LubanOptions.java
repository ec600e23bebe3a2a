// Stand-in for TakePhoto 4.0.3 LubanOptions: the limits a compressed photo must keep to.
package com.jph.takephoto.model;

public class LubanOptions {

    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private LubanOptions() {
    }

    /** Largest width in pixels; 0 means no limit. */
    public int getMaxWidth() {
        return maxWidth;
    }

    /** Largest height in pixels; 0 means no limit. */
    public int getMaxHeight() {
        return maxHeight;
    }

    /** Largest file size in bytes; 0 means no limit. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
