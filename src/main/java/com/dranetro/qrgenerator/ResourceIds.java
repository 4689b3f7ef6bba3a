/*
 * Holds hard-coded integer resource ids, grouped into image and string classes, which
 * MainQrActivity uses as its image view id and to look up the text passed to n; they must match
 * the packaged resources or lookups fail.
 */
package com.dranetro.qrgenerator;

public final class ResourceIds {

    public static final class ImageIds {
        public static final int image_test_target = 2131230801;
    }
    
    public static final class StringIds {
        public static final int app_name = 2131492957;
        public static final int contents_text = 2131493046;
        public static final int contents_contact = 2131493041;
        public static final int contents_email = 2131493042;
        public static final int contents_location = 2131493043;
        public static final int contents_phone = 2131493044;
        public static final int contents_sms = 2131493045;
    }

}
