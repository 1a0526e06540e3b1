/*
 * Defines the string keys that the analysis code sends to the backend, grouped into general
 * events, describe events, network and push. Interface fields are implicitly public static final,
 * so callers read them as constants such as AnalysisConstants.EventKeys.durationKey. The values
 * are sent as written, so editing one changes what the backend receives.
 */
package com.jalnoren.plugin.videool.analysis;

/**
 * 数据统计常量，对后台的文本。
 */
public interface AnalysisConstants {

    /**
     * 事件，对后台的文本。
     */
    interface EventKeys {
        /**
         * Status 1 to 4 keys for the pause paster; buildPausePasterEvents puts each into str1 of
         * both records for that status. Status 4 is declared after prePasterClickKey, so
         * declaration order does not follow the numbering.
         */
        String pausePasterStatus1Key = "1027661357BD67EE539DE41B3D95A0B9";
        String pausePasterStatus2Key = "016C9FD9A2ECCC3E4031804D8FD0EBD4";
        String pausePasterStatus3Key = "90940EBA7065DFE530427F4E5285676D";
        String prePasterClickKey = "41F195089873EC93FE97207651E1AAB7";
        String pausePasterStatus4Key = "AD0F956C5F2C5735B1F0940440C5B194";

        /**
         * Status keys for the pre paster, read the same way by buildPrePasterEvents.
         */
        String prePasterStatus1Key = "7212A43813D42ADA2C0E5FC24C74A4EF";
        String prePasterStatus2Key = "83EF66D866A4CD449DF49E66A2CD20CA";

        String prePasterStatus3Key = "333A15A044209678BE5ACE259CB5372A";
        String prePasterStatus4Key = "706429DFBD24CD73A97B1F05B3632D11";

        /**
         * Exposure and click hold one value here, and so do the two pre paster active keys further
         * down.
         */
        String pausePasterActiveExposureKey = "ZK008";
        String pausePasterActiveClickKey = "ZK008";

        /** 使用时长 */
        String durationKey = "30D95761F9BE6E5F10AF467201340C21";
        String keyE96FFA10 = "E96FFA10DB6AE408312AA2BB4D48E0F3";

        String pausePasterShowKey = "29F072D3BBF34E22735A72BED105B069";
        String bgPasterShowKey = "14205C8589CCCAEC167C9EC56D6C3524";
        String prePasterShowKey = "2B006E82F3870BC5274AAB6B2136397A";
        String prePasterActiveExposureKey = "ZK003";
        /** 视频播放 */
        String playVideoKey = "EEB756CD9B0A954749651EB73599B480";
        String prePasterActiveClickKey = "ZK003";
        String pausePasterClickKey = "F95890A48C5C05DFE818EF56398C5E96";
    }

    /**
     * 描述事件，对后台的文本。
     */
    interface DescribeKeys {

        /**
         * One key per describe status, 1 to 4, used as str1 by buildDescribeEvents; they are
         * declared out of numeric order.
         */
        String status1Key = "F0E3E283663EBD30E22D10C169C1A82D";
        String status2Key = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";
        String exposureKey = "0E2A91551F986FF29AA914DDBCEFFA3D";
        String clickKey = "62BFCD52DD50D85FAA3E03F3788B55B3";
        String marketExposureKey = "04B459F0A44D566359C295D6066D540C";
        String status3Key = "937421106F221C1FBF6EE301E814E229";
        String marketClickKey = "ECD38E13179642D44064B4D7AA3599F1";
        String status4Key = "6765587E73CF53B61A938C5FE6358329";
    }

    /**
     * 网络相关常量，对后台的文本。
     */
    interface NetworkKeys {
        /** 记录使用的网络类型 */
        String networkTypeKey = "7B0B45A9FBA4376ABEAFD66BDEA804D8";
        /**
         * These three ids sit beside networkTypeKey, but reportNetwork sends only networkTypeKey.
         */
        String secondaryId = "07C038067B05F32FF159F410E4C7A01B";
        String thirdId = "D6CA4A76A5564BBFED61845790B53F64";
        String fourthId = "A26859EEA87AD3BA41B314AA2BA2E7C2";
    }

    /**
     * push事件，对后台的文本。
     */
    interface PushKeys {

        /**
         * buildPushEvents uses these four as str1, in status order.
         */
        String status1Key = "afae1258b339441da3a39709ac91716f";
        String status2Key = "25f04e6056254b8fab75408ba436c005";
        String status3Key = "f8106d0a96ed46748b6086ecd14fa0d0";
        String status4Key = "9ad8fec477a7401993a3368314233608";

        String exposureKey = "2fc7a3dadef04b5b8cf1c0a304958401";
        String clickKey = "9aa286b3c8174e299db3c6a739effe7b";
    }
}
