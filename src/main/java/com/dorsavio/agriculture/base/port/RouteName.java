/*
 * Defines string constants that name app screens, grouped by feature in nested classes. Each
 * group's private prefix is joined with a suffix to form the public value. Most groups build
 * dotted class-style names; USER builds slash-separated path routes instead.
 */
package com.dorsavio.agriculture.base.port;

public class RouteName {

    public static final class INDEX {

        /**
         * The prefix ends in a dot, so joining it with the class name gives a full dotted name,
         * e.g. INDEX becomes "com.tugouzhong.index.IndexFragment".
         */
        private static final String GROUP_NAME = "com.tugouzhong.index.";

        public static final String INDEX = GROUP_NAME + "IndexFragment";
    }

    public static final class MESSAGE {

        private static final String GROUP_NAME = "com.tugouzhong.base.user.message.";

        public static final String INDEX = GROUP_NAME + "WannooMessageFragment";
    }

    public static final class USER {

        /**
         * This prefix has no trailing slash, so each suffix below starts with one; LOGIN resolves
         * to "/wannooMain/login".
         */
        private static final String GROUP_NAME = "/wannooMain";

        public static final String INDEX = GROUP_NAME + "/index";

        public static final String LOGIN = GROUP_NAME + "/login";

        public static final String FORGET = GROUP_NAME + "/forget";

        public static final String REGISTER = GROUP_NAME + "/register";

    }

    public static final class MALL {

        private static final String GROUP_NAME = "com.rrg.mall.shoppingCart.";//商城

    }

    public static final class EARNINGS {

        private static final String GROUP_NAME = "com.tugouzhong.earnings.";//收益

        public static final String INDEX = GROUP_NAME + "EarningsFragment";//首页

    }

    public static final class MINE {

        private static final String GROUP_NAME = "com.tugouzhong.mine.";

        public static final String INDEX = GROUP_NAME + "MineFragment";

        public static final String INDEX2 = GROUP_NAME + "Mine2Fragment";

        public static final String INDEX3 = GROUP_NAME + "Mine3Fragment";

    }


}
