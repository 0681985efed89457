/*
 * Holds one shared h3.d_2 built from "additional_video_csi" and 1L, plus an array containing just
 * it.
 */
package app.ads;

public abstract class AdConstants {

    public static final h3.d_2 ADDITIONAL_VIDEO_CSI = new h3.d_2("additional_video_csi", 1L);

    public static final h3.d_2[] ADDITIONAL_VIDEO_CSI_FLAGS = {ADDITIONAL_VIDEO_CSI};
}
