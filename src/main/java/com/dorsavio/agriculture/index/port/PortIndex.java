/*
 * Keeps the endpoint addresses as string constants, most of them built by appending a path to the
 * PATH base. INDEX_WEATHER is a complete address of its own and doesn't use PATH. Several names
 * hold the same string, such as the source, detection, clock and manufactur groups, so only the
 * name tells callers which operation they want. The constants that end in a slash let a segment be
 * added directly after them.
 */
package com.dorsavio.agriculture.index.port;

public class PortIndex {

    /**
     * Every PATH + "..." constant is a compile-time constant expression that is copied into the
     * classes that use it, so changing PATH needs those callers rebuilt too.
     */
    public static final String PATH = "https://iot.farm-platform.example/";

    //农情获取天气信息
    public static final String INDEX_WEATHER = "https://wis.qq.com/weather/common";

    //首页菜单栏信息查询
    public static final String GROUND_LIST = PATH + "api/homes";
    /**
     * Shares the api/ prefix with GROUND_LIST but points at the device path, and it ends in a
     * slash while GROUND_LIST does not.
     */
    public static final String GET_DEVICELIST = PATH + "api/devices/homes/";

    //首页记录详情信息查询
    public static final String GROUND_COUNT = PATH + "api/homes/";

    //根据资源名查询列表信息
    public static final String SOURCE_LIST = PATH + "api/sources/";

    //查询资源检测列表
    public static final String DETECTIONS = PATH + "api/detections/";

    //新增资源信息
    public static final String CREAT_SOURCE = PATH + "api/sources/";

    //修改资源单条信息
    public static final String MODIFY_SOURCE = PATH + "api/sources/";

    //查询资源单条信息
    public static final String GET_SOURCE_DETAIL = PATH + "api/sources/";

    //删除资源单条信息
    public static final String DELETE_SOURCE = PATH + "api/sources/";

    //资源检测图片上传
    public static final String SOURCE_IMAGE_LOAD = PATH + "api/detections/image/upload";

    //查询家庭成员列表
    public static final String GET_MEMBER_LIST = PATH + "api/rooms/members/";

    //获取字典信息类型
    public static final String OPERATE_CLASS = PATH + "api/operate_classification/";

    //获取检测列表
    public static final String GET_DETECTIONS_LIST = PATH + "api/detections/";

    //获取单条检测内容
    public static final String GET_DETECTIONS = PATH + "api/detections/";

    //删除检测内容
    public static final String DELETE_DETECTIONS = PATH + "api/detections/";

    //获取农事记录(日历)
    public static final String DAY_CLICK_LIST = PATH + "api/clocks";

    //添加农事记录
    public static final String CLOCKS_UPLOAD = PATH + "api/clocks/image/upload";

    //农事记录
    public static final String ITEM_CLICK = PATH + "api/clocks/";
    /**
     * Holds the same string as ITEM_CLICK, so the two names are interchangeable as addresses.
     */
    public static final String FARM_SIGN = PATH + "api/clocks/";
    /**
     * Ends in a slash under the clocks path, so a segment is added after it to build the full
     * address.
     */
    public static final String MONTH_CLOCK_COUNT = PATH + "api/clocks/month/";

    //农事日历标记/查询
    public static final String CLOCK_CALENDARS = PATH + "api/clock_calendars/";
    //厂商获取
    public static final String GET_MANUFACTURS = PATH + "api/manufacturs/";
    //创建厂商
    public static final String CREATE_MANUFACTURS = PATH + "api/manufacturs/";

    //品种获取
    public static final String GET_VARIETIES = PATH + "api/varieties/";
    //厂商图片上传
    public static final String MANUFACTURS_IMAGE_LOAD = PATH + "api/upload/image/manufacturs/";
    //查询传感器列表
    public static final String SOURCE_MONITOR = PATH + "api/source_monitors/";
    //修改卡片排序
    public static final String CHANGE_SORT = PATH + "api/devices/cards/";
    //设备控制命令
    public static final String CONTROL_DEVICE = PATH + "api/devices/";
    //获取农事任务
    public static final String GET_TASK = PATH + "api/workers";
    //完成农事任务
    public static final String FINISH_WORK = PATH + "api/workers/";
    //任务状态
    public static final String WORKER_TASK = PATH + "api/workers/";
    //农情咨询农事资讯查询
    public static final String NEWSES = PATH + "api/newses/";
    //异常告警
    public static final String ABNORMAL_WARN = PATH + "api/messages/warning";
    //异常告警详情
    public static final String ABNORMAL_WARN_DETAIL = PATH + "api/messages/uuid/";
    //图片搜索
    public static final String PICTURE_SEARCH = PATH + "api/images/recognition/articles";
}
