/*
 * Holds video configuration identifiers as string constants in the nested ConfigIds interface,
 * where fields are implicitly public static final.
 */
package com.jalnoren.plugin.videool.analysis;

/**
 * 配置 ID 常量接口
 */
public interface ConfigKeys {

    /**
     * 视频配置 ID
     */
    interface ConfigIds {
        String codeId = "ZMT007";

        String clickSequenceId = "Y0FE13F77_AA81_C87A_B904_44CD6BC5F8F6";

        String exposureSequenceId = "B66C07EFC_9D1B_DB9C_92BD_E163CC31C9F1";

        String clickId = "12559D1C-2BCB-2A6E-ADFA-62617AEFFCDD";

        String clickTypeId = "591CCDEC-D57E-E2B7-6DF4-21D282C874B7";

        String exposureId = "36CD6395-C926-1BC5-4B6F-29C70617AEFD";
    }
}
