// Stand-in for TakePhoto 4.0.3 CompressConfig: how a taken photo is compressed and whether the raw file is kept.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {

    private final LubanOptions lubanOptions;
    private boolean enableReserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    /** With false the original file is deleted once a compressed copy exists. */
    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }
}
