/*
 * Sends each farm API request through OkGo by building the URL from PortIndex.PATH, NEWSES or
 * GROUND_COUNT plus any ids, attaching the parameters as text and passing the reply to a
 * CustomCallback. Numbers and booleans become strings by concatenation with an empty string. Each
 * method returns once the request is handed to OkGo, and the reply reaches the caller later
 * through the callback. No method checks its arguments, so ids go into the path exactly as given.
 */
package com.dorsavio.agriculture.util;

import com.dorsavio.agriculture.index.port.PortIndex;
import com.lzy.okgo.OkGo;

/**
 * The farm API calls made through OkGo, one method each.
 */
public class OKHttpUtil {

    /**
     * from and size page the list; isFollow goes out as "true" or "false".
     */
    public static void getMessages(int from, int size, String type, boolean isFollow, CustomCallback callback) {
        OkGo.<String>get(PortIndex.PATH + "api/messages/")
                .params("from", "" + from)
                .params("size", "" + size)
                .params("type", type)
                .params("is_follow", "" + isFollow)
                .execute(callback);
    }

    /**
     * loginType 1 signs in with an SMS code, any other with a password.
     */
    public static void login(String phoneOrUsername, String codeOrPasswd, int loginType, CustomCallback callback) {
        // The parameter name depends on loginType: for example, loginType 2 sends
        // password=<codeOrPasswd> with login_type=2, while loginType 1 sends code=<codeOrPasswd>.
        OkGo.<String>post(PortIndex.PATH + "api/login/")
                .params("username", phoneOrUsername)
                .params(loginType == 1 ? "code" : "password", codeOrPasswd)
                .params("login_type", "" + loginType)
                .execute(callback);
    }

    public static void sendSMS(String phone, String codeType, CustomCallback callback) {
        OkGo.<String>post(PortIndex.PATH + "api/send_sms/")
                .params("phone", phone)
                .params("code_type", codeType)
                .execute(callback);
    }

    public static void register(String phone, String pwd, String code, CustomCallback callback) {
        OkGo.<String>post(PortIndex.PATH + "api/register/")
                .params("phone", phone)
                .params("password", pwd)
                .params("code", code)
                .execute(callback);
    }

    /**
     * The query goes out as given, so an empty query is still sent as an empty parameter.
     */
    public static void getNews(int from, int size, String query, CustomCallback callback) {
        OkGo.<String>get(PortIndex.NEWSES)
                .params("from", "" + from)
                .params("size", "" + size)
                .params("query", query)
                .execute(callback);
    }

    public static void editRoom(String homeId, String roomId, String name, String type, CustomCallback callback) {
        // The path nests the room under the home: homeId "1" and roomId "3" give GROUND_COUNT +
        // "1/rooms/3/".
        OkGo.<String>post(PortIndex.GROUND_COUNT + homeId + "/rooms/" + roomId + "/")
                .params("name", name)
                .params("type", type)
                .execute(callback);
    }

    public static void getGroundList(int from, int size, String homeId, CustomCallback callback) {
        // This is the same base path as editRoom without a room id, so it lists every room of the
        // home, one page at a time.
        OkGo.<String>get(PortIndex.GROUND_COUNT + homeId + "/rooms/")
                .params("from", "" + from)
                .params("size", "" + size)
                .execute(callback);
    }

    public static void creatDevice(String key, String token, String type, String roomId, String name, String password, CustomCallback callback) {
        // Every parameter is sent even when it is empty, so a device with no password posts
        // password with an empty value.
        OkGo.<String>post(PortIndex.PATH + "api/devices/")
                .params("key", key)
                .params("token", token)
                .params("type", type)
                .params("room_id", roomId)
                .params("name", name)
                .params("password", password)
                .execute(callback);
    }

    /**
     * Saves an automation rule of a plot; an empty deviceId creates one.
     */
    public static void editDeviceAuto(String deviceId, String homeId, String roomId, String name, String profile,
                                      String conf, String triggers, CustomCallback callback) {
        // An empty deviceId ends the path at ".../autos/", which creates a rule; "501" gives
        // ".../autos/501/", which saves that rule. conf and triggers travel as text, so callers
        // serialise them first.
        OkGo.<String>post(PortIndex.GROUND_COUNT + homeId + "/rooms/" + roomId + "/autos/"
                        + ("".equals(deviceId) ? "" : deviceId + "/"))
                .params("name", name)
                .params("profile", profile)
                .params("conf", conf)
                .params("triggers", triggers)
                .execute(callback);
    }

    public static void delAutoDevice(String homeId, String deviceId, CustomCallback callback) {
        // The request is a POST with no parameters, and the path alone names the rule to delete.
        OkGo.<String>post(PortIndex.GROUND_COUNT + homeId + "/autos/" + deviceId + "/delete/")
                .execute(callback);
    }
}
