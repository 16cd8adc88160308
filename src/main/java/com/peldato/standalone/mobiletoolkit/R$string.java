/*
 * Integer string identifiers for login texts, recognizer dialog texts and error messages. As
 * compile-time constants, their values are inlined into code that uses them, so changing one
 * requires recompiling its users.
 */
package com.peldato.standalone.mobiletoolkit;

public final class R$string     {
        public static final int login_title      = 2131230774;
        public static final int login_userid     = 2131230775;
        public static final int login_password   = 2131230772;
        public static final int login_prompt     = 2131230773;
        public static final int login_button     = 2131230771;
        /**
         * The recognizerintent_err_ values are not one block: err_verify and err_enroll are
         * 2131231556 and 2131231555, while the other err_ entries lie between 2131230777 and
         * 2131230782, so code must refer to them by name, not by range or declaration order.
         */
        public static final int recognizerintent_err_verify      = 2131231556;
        public static final int recognizerintent_err_enroll      = 2131231555;
        public static final int recognizerintent_err_client      = 2131230779;
        public static final int recognizerintent_recordwait      = 2131231557;
        public static final int recognizerintent_err_busy        = 2131230778;
        public static final int recognizerintent_err_server      = 2131230782;
        public static final int recognizerintent_err_audio       = 2131230777;
        public static final int recognizerintent_err_network     = 2131230780;
        public static final int err_cant_connect         = 2131230770;
        public static final int recognizerintent_version         = 2131230785;
        public static final int recognizerintent_err_recognition         = 2131230781;
        public static final int recognizerintent_recognition     = 2131230783;
        public static final int recognizerintent_btn_end         = 2131230776;
        public static final int recognizerintent_recordstart         = 2131230784;
    }
