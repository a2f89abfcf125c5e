/*
 * Maps route tokens to activity class names. Each constant's name is the token that WebRoute
 * extracts from a page URL and resolves with valueOf, and its name field holds the fully qualified
 * class of the screen to open. Several tokens share one class, such as the five order entries or
 * the five QR code entries, so only the token itself tells them apart. The two-argument
 * constructor also sets canLogout, and only the first four constants pass true.
 */
package com.dorsavio.agriculture.base.web;

/**
 * 描述：所有在这里注册的才能跳转
 */
public enum WebIdentifyName {

    /**
     * Constant names are matched exactly and case-sensitively by valueOf, so renaming one stops
     * every URL that uses the old token from resolving.
     */
    mall(true, "com.tugouzhong.base.user.main.WannooMainActivity"),                    //返回 - 首页（登陆页）（登陆互斥）
    prom(true, "com.tugouzhong.mine.activity.generalize.MineGeneralizeActivity"),      //返回 - 推广中心（登陆互斥）
    income(true, "com.tugouzhong.earnings.EarningsActivity"),                          //返回 - 我的收益（登陆互斥）
    ucenter(true, "com.tugouzhong.base.user.main.WannooMainActivity"),                 //返回 - 个人中心（登陆互斥）
    mucenter("com.tugouzhong.mall.UI.MallCenterActivity"),                              //商城中心
    order0("com.tugouzhong.mall.UI.OrderListIndexActivity"),                            //全部订单
    order1("com.tugouzhong.mall.UI.OrderListIndexActivity"),                            //待付款
    order2("com.tugouzhong.mall.UI.OrderListIndexActivity"),                            //待发货
    order3("com.tugouzhong.mall.UI.OrderListIndexActivity"),                            //待收货
    order5("com.tugouzhong.mall.UI.OrderListIndexActivity"),                            //已完成
    order41("com.buy9580.mallcenter.UI.Buy9580RefundIndexActivity"),                    //退款/售后
    address("com.tugouzhong.mall.UI.AddressActivity"),                                  //地址管理
    cart("com.rrg.mall.shoppingCart.RrgShoppingCartActivity"),                          //购物车
    collection("com.tugouzhong.mall.UI.CollectionIndexActivity"),                       //收藏
    goods("com.tugouzhong.mall.UI.GoodsDetailActivity"),                                //商品详情
    message("com.tugouzhong.base.user.message.WannooMessageActivity"),                  //消息
    person("com.tugouzhong.mine.activity.details.MineDetailsActivity"),                 //个人详情
    upgrade("com.tugouzhong.mine.activity.grade.MineGradeActivity"),                    //升级
    charge("com.tugouzhong.mine.activity.grade.MineGradeUpgradeActivity"),              //充值会员
    withdraw("com.tugouzhong.earnings.activity.income.EarningsIncomeWithdrawActivity"), //提现
    category("com.tugouzhong.category.UI.CateGoryIndexActivity"),                       //分类
    qrcode("com.tugouzhong.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"), //二维码 - 全屏集合
    bk("com.tugouzhong.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"), //二维码 - 全屏
    loan("com.tugouzhong.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"), //二维码 - 全屏
    mqr("com.tugouzhong.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"), //二维码 - 全屏
    gasqr("com.tugouzhong.mine.activity.generalize.qrcode.MineGeneralizeQrcodeFullActivity"), //二维码 - 全屏
    approve("com.tugouzhong.approve3.ApproveActivity0"), //去认证
    approveFace("com.tugouzhong.approve.ApproveThirdActivity"), //去认证（人脸识别）
    login("com.tugouzhong.base.user.login.LoginActivity"); //登录

    /**
     * 是否检测退出登录
     */
    private boolean canLogout;

    /**
     * 跳转名字
     */
    private String name;

    /**
     * Leaves canLogout at its default of false.
     */
    WebIdentifyName(String name) {
        this.name = name;
    }

    WebIdentifyName(boolean canLogout, String name) {
        this.canLogout = canLogout;
        this.name = name;
    }

    /**
     * WebRoute.getActivityPath returns this value as the activity path.
     */
    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this changes the class name returned for this
     * token everywhere in the process until it is set again.
     */
    public void setName(String name) {
        this.name = name;
    }

}
